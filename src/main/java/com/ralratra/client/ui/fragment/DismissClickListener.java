/*
 * Closes the dialog through dismissIfShowing and nothing more, unlike ConfirmClickListener, which
 * also starts the transfer.
 */
package com.ralratra.client.ui.fragment;

import android.view.View;

import com.ralratra.client.ui.dialog.MessageDialog;

/**
 * 关闭按钮事件处理
 * 
 */
class DismissClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	final MessageDialog dialog;

	DismissClickListener(AccountFragment f, MessageDialog dialog) {
		fragment = f;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissIfShowing();
	}
}
