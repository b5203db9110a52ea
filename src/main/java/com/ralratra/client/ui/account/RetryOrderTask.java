/*
 * Runnable for the order detail screen that sends the exit-finance request with the activity's
 * handler passed along, then dismisses the progress dialog once the call returns.
 */
package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

class RetryOrderTask implements Runnable {
    final OrderDetailActivity activity;

    RetryOrderTask(OrderDetailActivity orderdetailactivity) {
        activity = orderdetailactivity;
    }

    @Override
	public void run() {
		activity.sessionManager.applyExitFinance(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
