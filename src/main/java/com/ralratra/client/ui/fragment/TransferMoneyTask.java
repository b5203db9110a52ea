package com.ralratra.client.ui.fragment;

import com.ralratra.common.util.ProgressDialogUtil;

class TransferMoneyTask implements Runnable {
	final AccountFragment fragment;

	TransferMoneyTask(AccountFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		fragment.dataManager.transferAccountMoney(fragment.handler);
		// Dismissed as soon as transferAccountMoney returns, whatever its result.
		ProgressDialogUtil.dismissProgressDialog();
	}
}
