package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Loads the renew date list with results sent to the activity's handler, then dismisses the
 * progress dialog.
 */
class ReloadOrderTask implements Runnable {
    final OrderDetailActivity activity;

    ReloadOrderTask(OrderDetailActivity orderdetailactivity) {
        activity = orderdetailactivity;
    }

    @Override
	public void run() {
		activity.sessionManager.loadRenewDateList(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
