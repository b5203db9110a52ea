/*
 * Groups text, image and layout view references for one question-style row, tied to the
 * P2pServiceAdapter passed to the constructor; nothing here fills them.
 */
package com.ralratra.client.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RiskQuestionHolder {
	final P2pServiceAdapter adapter;

	RiskQuestionHolder(P2pServiceAdapter adapter) {
		this.adapter = adapter;
	}

	protected TextView sectionTitle;
	protected TextView numberText;
	protected TextView questionText;
	protected RelativeLayout optionsLayout;
	protected TextView radioGroup;
	protected ImageView optionButtons;
	protected TextView hintText;
	protected TextView hintText2;
	protected TextView resultText;
	TextView extraText;
}
