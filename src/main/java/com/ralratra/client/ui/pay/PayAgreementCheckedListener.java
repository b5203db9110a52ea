/*
 * Checkbox listener that enables the activity's code button only while the box is checked and
 * disables it when unchecked.
 */
package com.ralratra.client.ui.pay;

import android.widget.CompoundButton;

class PayAgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PayActivity activity;

	PayAgreementCheckedListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.codeButton.setEnabled(isChecked);
	}
}
