package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Sends the withdraw SMS code, then dismisses the progress dialog.
 */
class ReloadWithdrawTask implements Runnable {
    final WithdrawActivity activity;

    ReloadWithdrawTask(WithdrawActivity withdrawactivity) {
        activity = withdrawactivity;
    }

    @Override
	public void run() {
		activity.dataManager.sendWithdrawSms();
		ProgressDialogUtil.dismissProgressDialog();
	}
}
