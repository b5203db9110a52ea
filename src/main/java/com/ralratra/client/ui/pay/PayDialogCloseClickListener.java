/*
 * Close-button handler that only dismisses the given message dialog through dismissIfShowing and
 * does nothing else.
 */
package com.ralratra.client.ui.pay;

import android.view.View;

import com.ralratra.client.ui.dialog.MessageDialog;

class PayDialogCloseClickListener implements View.OnClickListener {
	final PayActivity activity;
	final MessageDialog dialog;

	PayDialogCloseClickListener(PayActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismissIfShowing();
	}
}
