package com.ralratra.client.ui.account;

import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Loads the card list, then dismisses the progress dialog once loadUserCardList returns, and opens the
 * pay screen, which reads the amount and the loaded cards in recharge mode.
 */
class RefreshRechargeTask implements Runnable {
    final RechargeMoneyActivity activity;

    RefreshRechargeTask(RechargeMoneyActivity rechargemoneyactivity) {
        activity = rechargemoneyactivity;
    }

    @Override
	public void run() {
		activity.dataManager.loadUserCardList();
		ProgressDialogUtil.dismissProgressDialog();
		ActivityNavigator.startActivity(activity, PayActivity.class);
	}
}
