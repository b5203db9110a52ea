package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Requests the account balance, then dismisses the progress dialog.
 */
class BalanceLoadTask implements Runnable {
	final PayActivity activity;

	BalanceLoadTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.loadAccountBalance(activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
