/*
 * Cancel handler for the dialog: it logs the cancel event and dismisses the dialog. Unlike the OK
 * listener, it does not call returnToMain, so the activity stays where it is.
 */
package com.ralratra.client.ui.pay;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.common.util.EventTracker;

class PaySuccessCancelClickListener implements View.OnClickListener {
	final PaySuccessActivity activity;
	final DialogHelper dialog;

	PaySuccessCancelClickListener(PaySuccessActivity activity,
			DialogHelper dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		EventTracker.trackEventById(activity, 280903, "");
		dialog.dismissDialog();
	}
}
