/*
 * Deletes a withdraw card and then reloads the withdraw card list, in that order on one worker
 * thread, both reporting through the activity's handler; the dialog is dismissed after both.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class BankCardRefreshThread extends Thread {

	final BankCardActivity activity;

	BankCardRefreshThread(BankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.deleteWithdrawCard(activity.handler);
		activity.dataStore.loadWithdrawCardList(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}

}
