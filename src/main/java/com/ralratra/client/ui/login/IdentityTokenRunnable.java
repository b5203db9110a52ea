package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Loads the transfer result, which is delivered to the activity's handler, and then dismisses any
 * progress dialog.
 */
class IdentityTokenRunnable implements Runnable {
	final IdentityChangeActivity activity;
	 IdentityTokenRunnable(IdentityChangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.dataStore.loadTransferResult(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
