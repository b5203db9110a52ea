package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Loads withdraw records, then dismisses the progress dialog.
 */
class ReloadWithdrawTask implements Runnable {
    final WithdrawActivity activity;

    ReloadWithdrawTask(WithdrawActivity withdrawactivity) {
        activity = withdrawactivity;
    }

    @Override
	public void run() {
		activity.dataManager.loadWithdrawRecords();
		ProgressDialogUtil.dismissProgressDialog();
	}
}
