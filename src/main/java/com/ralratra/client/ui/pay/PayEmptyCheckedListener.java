package com.ralratra.client.ui.pay;

import android.widget.CompoundButton;

/**
 * Checked-change listener with an empty callback, so toggling the attached button triggers no work
 * here.
 */
class PayEmptyCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PayActivity activity;

	PayEmptyCheckedListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
