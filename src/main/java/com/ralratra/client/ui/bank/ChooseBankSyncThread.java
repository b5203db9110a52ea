package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class ChooseBankSyncThread extends Thread {

	final ChooseBankActivity activity;

	ChooseBankSyncThread(ChooseBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// deletePayCard runs before checkPayment, in sequence on one thread; the dialog closes
		// after both.
		activity.dataStore.deletePayCard(activity.handler);
		activity.dataStore.checkPayment(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}

}
