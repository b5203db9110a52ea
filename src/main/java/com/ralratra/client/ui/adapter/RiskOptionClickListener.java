/*
 * Checks the clicked RadioButton, which makes its group report the change to that question's
 * RiskCheckedChangeListener.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.RadioButton;

class RiskOptionClickListener implements View.OnClickListener {
	final RiskTestAdapter adapter;

	RiskOptionClickListener(RiskTestAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		((RadioButton) v).setChecked(true);
	}
}
