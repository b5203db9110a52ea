package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Sends the recharge SMS code for a card over its single-payment limit, then dismisses the
 * progress dialog.
 */
class OverLimitRechargeSmsTask implements Runnable {
	final PayActivity activity;

	OverLimitRechargeSmsTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.sendRechargeSmsForCardVerification(activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
