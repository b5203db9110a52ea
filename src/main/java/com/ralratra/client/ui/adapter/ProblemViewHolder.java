/*
 * Caches the title, answer, arrow, answer block and detail tab views of one problem row for
 * ProblemAdapter to rebind when recycled.
 */
package com.ralratra.client.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProblemViewHolder{
	final ProblemAdapter adapter;
	protected TextView titleText;
	protected TextView answerText;
	protected ImageView rightTip;
	protected LinearLayout answerDetail;
	protected TextView detailTab;

	ProblemViewHolder(ProblemAdapter adapter) {
		this.adapter = adapter;
	}
}
