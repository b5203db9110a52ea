package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class ChooseBankfilialeLoadRunnable implements Runnable {

	final ChooseBankfilialeActivity activity;

	ChooseBankfilialeLoadRunnable(ChooseBankfilialeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// loadWithdrawBranches reports through the handler; the dialog is dismissed after it returns.
		activity.dataCache.loadWithdrawBranches(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}

}
