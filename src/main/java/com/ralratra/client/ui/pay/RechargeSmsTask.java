/*
 * Runnable that asks the data store to send the recharge SMS through payHandler and then dismisses
 * the progress dialog.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

class RechargeSmsTask implements Runnable {
	final PayActivity activity;

	RechargeSmsTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.sendRechargeSms(activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
