package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class ChooseWithdrawBankLoadThread extends Thread {

	final ChooseWithdrawBankActivity activity;

	ChooseWithdrawBankLoadThread(ChooseWithdrawBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The dialog shown by fetchUserCards is dismissed once deleteWithdrawCard returns.
		activity.dataCache.deleteWithdrawCard(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
