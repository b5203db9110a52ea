/*
 * Dialog button listener for the order detail screen that only dismisses the given message dialog
 * if it is showing; unlike the exit variant, it leaves the activity running.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.client.ui.dialog.MessageDialog;

class ConfirmDialogListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final MessageDialog dialog;

    ConfirmDialogListener(OrderDetailActivity orderdetailactivity, MessageDialog messagedialog) {
        activity = orderdetailactivity;
        dialog = messagedialog;
    }

    @Override
	public void onClick(View view) {
		if (activity.isAccountProduct) {
		}
		dialog.dismissIfShowing();
	}
}
