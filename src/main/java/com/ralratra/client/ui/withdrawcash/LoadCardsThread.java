package com.ralratra.client.ui.withdrawcash;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.common.util.ProgressDialogUtil;

class LoadCardsThread extends Thread {
	final SelectBankCardActivity activity;

	LoadCardsThread(SelectBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Deletes the card stored under "delBankCardId"; deleteWithdrawCard posts 3 when done. The dialog
		// shown by loadCardsAsync is dismissed afterwards.
		AppFlowController.getInstance().deleteWithdrawCard(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
