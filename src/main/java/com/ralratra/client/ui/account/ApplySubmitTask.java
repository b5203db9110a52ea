package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

class ApplySubmitTask implements Runnable {
	final ApplyActivity activity;

	ApplySubmitTask(ApplyActivity activity) {
		this.activity = activity;
	}

	/**
	 * The progress dialog is dismissed only after applyRenewFinance has returned.
	 */
	@Override
	public void run() {
		activity.session.applyRenewFinance(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
