package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Loads the balance, then dismisses the progress dialog once loadBalance returns.
 */
class RefreshRechargeTask implements Runnable {
    final RechargeMoneyActivity activity;

    RefreshRechargeTask(RechargeMoneyActivity rechargemoneyactivity) {
        activity = rechargemoneyactivity;
    }

    @Override
	public void run() {
		activity.dataManager.loadBalance();
		ProgressDialogUtil.dismissProgressDialog();
	}
}
