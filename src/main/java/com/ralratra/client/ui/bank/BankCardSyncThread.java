package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class BankCardSyncThread extends Thread {

	final BankCardActivity activity;

	BankCardSyncThread(BankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// deletePayCard and checkTradeAvailability run in this order on one thread; the dialog is
		// dismissed after both.
		activity.dataStore.deletePayCard(activity.handler);
		activity.dataStore.checkTradeAvailability(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}

}
