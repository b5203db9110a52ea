package com.ralratra.client.ui.fragment;

import com.ralratra.common.util.ProgressDialogUtil;

class WithdrawCardsLoadTask implements Runnable {
	final AccountFragment fragment;

	WithdrawCardsLoadTask(AccountFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		fragment.dataManager.loadWithdrawCards(fragment.handler);
		// The dialog closes once loadWithdrawCards returns; results arrive through handler.
		ProgressDialogUtil.dismissProgressDialog();
	}
}
