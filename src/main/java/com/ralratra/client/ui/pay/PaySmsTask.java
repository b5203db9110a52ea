/*
 * Runnable that requests the payment SMS through the data store with payHandler and then dismisses
 * the progress dialog. It does the same work as BalancePaySmsTask.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

class PaySmsTask implements Runnable {
	final PayActivity activity;

	PaySmsTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.sendPaymentSms(activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
