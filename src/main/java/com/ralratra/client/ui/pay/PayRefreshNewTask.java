package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Resends the SMS code, then dismisses the progress dialog.
 */
class PayRefreshNewTask implements Runnable {
	final PayActivity activity;

	PayRefreshNewTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.sendRechargeSmsForCardVerification(activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
