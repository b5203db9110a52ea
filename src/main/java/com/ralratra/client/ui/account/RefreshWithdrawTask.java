/*
 * Runnable for the withdraw screen that submits the withdrawal through the data manager on the
 * running thread and dismisses the progress dialog only after that call returns.
 */
package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

class RefreshWithdrawTask implements Runnable {
    final WithdrawActivity activity;

    RefreshWithdrawTask(WithdrawActivity withdrawactivity) {
        activity = withdrawactivity;
    }

    @Override
	public void run() {
		activity.dataManager.submitWithdraw();
		ProgressDialogUtil.dismissProgressDialog();
	}
}
