package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Requests the pre-order, then dismisses the progress dialog.
 */
class PayOrderTask implements Runnable {
	final PayActivity activity;

	PayOrderTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.loadUserCard(activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
