/*
 * Submit button on the withdraw pay dialog: only when the dialog's canResend returns true does it
 * track event 301208, call the activity's submitWithdraw and close the dialog; otherwise the
 * dialog stays open.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.util.EventTracker;

class WithdrawSubmitListener implements View.OnClickListener {
	final WithdrawActivity activity;
    final PayDialog form;

    WithdrawSubmitListener(WithdrawActivity withdrawactivity, PayDialog paydialog) {
        activity = withdrawactivity;
        form = paydialog;
    }

    @Override
	public void onClick(View view) {
		if (form.canResend()) {
			EventTracker.trackEventById(activity, 301208, "");
			activity.submitWithdraw();
			form.dismissIfShowing();
		}
	}


}
