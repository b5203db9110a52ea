/*
 * Handles the cancel button of the date confirmation dialog by dismissing the dialog if it is
 * showing; the chosen item and the activity stay as they were.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.client.ui.dialog.MessageDialog;

class ChooseDateCancelClickListener implements View.OnClickListener {
	final ChooseDateActivity activity;
	final MessageDialog dialog;

	ChooseDateCancelClickListener(ChooseDateActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissIfShowing();
	}
}
