/*
 * Runs checkTradeAvailability on a worker thread with ChooseBankActivity's handler, then dismisses
 * the progress dialog once that call returns.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class ChooseBankLoadRunnable implements Runnable {

	final ChooseBankActivity activity;

	ChooseBankLoadRunnable(ChooseBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.checkTradeAvailability(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
