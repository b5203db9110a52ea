/*
 * Handles the confirm button: it closes the dialog first and then asks the ApplyActivity to submit
 * the application.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;

class ApplyConfirmClickListener implements View.OnClickListener {
	final ApplyActivity activity;
	final DialogHelper dialog;

	ApplyConfirmClickListener(ApplyActivity activity, DialogHelper dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		activity.submitApply();
	}
}
