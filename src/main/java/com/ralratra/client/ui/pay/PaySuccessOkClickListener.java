/*
 * OK handler for the dialog: it logs its event, dismisses the dialog and then calls returnToMain
 * on the activity.
 */
package com.ralratra.client.ui.pay;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.common.util.EventTracker;

class PaySuccessOkClickListener implements View.OnClickListener {
	final PaySuccessActivity activity;
	final DialogHelper dialog;

	PaySuccessOkClickListener(PaySuccessActivity activity, DialogHelper dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		EventTracker.trackEventById(activity, 280902, "");
		// The dialog is dismissed first, so it is closed before the activity navigates away.
		dialog.dismissDialog();
		activity.returnToMain();
	}
}
