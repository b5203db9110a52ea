/*
 * Runnable for the order detail screen that opens the apply page through the session manager and
 * dismisses the progress dialog only after that call returns.
 */
package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

class DismissDetailTask implements Runnable {
    final OrderDetailActivity activity;

    DismissDetailTask(OrderDetailActivity orderdetailactivity) {
        activity = orderdetailactivity;
    }

    @Override
	public void run() {
		activity.sessionManager.openApplyPage();
		ProgressDialogUtil.dismissProgressDialog();
	}
}
