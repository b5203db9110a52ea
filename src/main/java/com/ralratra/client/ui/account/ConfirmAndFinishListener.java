/*
 * Dialog button listener for the order detail screen that dismisses the given message dialog if it
 * is showing, then calls the activity's doExit, in that order.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.client.ui.dialog.MessageDialog;

class ConfirmAndFinishListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final MessageDialog dialog;

    ConfirmAndFinishListener(OrderDetailActivity orderdetailactivity, MessageDialog messagedialog) {
        activity = orderdetailactivity;
        dialog = messagedialog;
    }

    @Override
	public void onClick(View view) {
		if (activity.isAccountProduct) {
		}
		dialog.dismissIfShowing();
		activity.doExit();
	}
}
