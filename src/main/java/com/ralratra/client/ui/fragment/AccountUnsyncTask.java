package com.ralratra.client.ui.fragment;

import com.ralratra.common.util.ProgressDialogUtil;

class AccountUnsyncTask implements Runnable {
	final AccountFragment fragment;

	AccountUnsyncTask(AccountFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		fragment.dataManager.loadWithdrawCards(fragment.handler);
		// The dialog closes once loadWithdrawCards returns; results arrive through handler.
		ProgressDialogUtil.dismissProgressDialog();
	}
}
