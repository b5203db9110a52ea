/*
 * Click handler that only closes the dialog. Unlike the cancel and confirm listeners, it keeps an
 * ApplyActivity reference but never uses it.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;

class ApplyDismissClickListener implements View.OnClickListener {
	final ApplyActivity activity;
	final DialogHelper dialog;

	ApplyDismissClickListener(ApplyActivity activity, DialogHelper dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
