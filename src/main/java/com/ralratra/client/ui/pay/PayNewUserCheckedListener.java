/*
 * Checkbox listener that enables the new-user pay button only while checked and disables it again
 * when unchecked.
 */
package com.ralratra.client.ui.pay;

import android.widget.CompoundButton;

class PayNewUserCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PayNewUserActivity activity;

	PayNewUserCheckedListener(PayNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.bt_pay_newUser.setEnabled(isChecked);
	}
}
