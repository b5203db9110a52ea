/*
 * Confirm button of the withdraw SMS dialog: until checkSmsCode passes, the click does nothing.
 * After it passes, the click is tracked, the entered code is saved with the withdraw data,
 * fetchData is called and the dialog closes.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.util.EventTracker;

class WithdrawConfirmListener implements View.OnClickListener {
    final WithdrawActivity activity;
	final PayDialog form;

    WithdrawConfirmListener(WithdrawActivity withdrawactivity, PayDialog paydialog) {
        activity = withdrawactivity;
        form = paydialog;
    }

    @Override
	public void onClick(View view) {
		if (form.checkSmsCode()) {
			EventTracker.trackEventById(activity, 301210, "");
			// saveWithdrawData runs before fetchData, and a failed check leaves the dialog open
			// for another try.
			activity.saveWithdrawData(form.getSmsCode());
			activity.fetchData();
			form.dismissIfShowing();
		}
	}
}
