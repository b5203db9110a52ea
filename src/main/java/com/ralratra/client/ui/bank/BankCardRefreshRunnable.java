/*
 * Reloads the withdraw card list on a worker thread, reporting through the activity's handler,
 * then dismisses the progress dialog.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class BankCardRefreshRunnable implements Runnable {

	final BankCardActivity activity;

	BankCardRefreshRunnable(BankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.loadWithdrawCardList(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}

}
