package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Requests card info, then dismisses the progress dialog.
 */
class PayCardTask implements Runnable {
	final PayActivity activity;

	PayCardTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.loadAccountBalance(activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
