/*
 * Background runnable that asks the data store to send the payment SMS, with results going to
 * payHandler, and then dismisses the shared progress dialog.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

class BalancePaySmsTask implements Runnable {
	final PayActivity activity;

	BalancePaySmsTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.sendPaymentSms(activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
