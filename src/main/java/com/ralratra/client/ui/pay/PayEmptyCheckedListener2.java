package com.ralratra.client.ui.pay;

import android.widget.CompoundButton;

/**
 * Second checked-change listener whose callback has no body, so a check or uncheck changes nothing
 * here.
 */
class PayEmptyCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
	final PayActivity activity;

	PayEmptyCheckedListener2(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
