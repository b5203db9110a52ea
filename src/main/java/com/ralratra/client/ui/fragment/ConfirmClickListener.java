package com.ralratra.client.ui.fragment;

import android.view.View;

import com.ralratra.client.ui.dialog.MessageDialog;

/**
 * 确认按钮单击事件处理
 * 
 */
class ConfirmClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	final MessageDialog dialog;

	ConfirmClickListener(AccountFragment f, MessageDialog dialog) {
		fragment = f;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Confirm both starts the transfer to available and closes the dialog; Dismiss only closes
		// it.
		fragment.transferToAvailable();
		dialog.dismissIfShowing();
	}
}
