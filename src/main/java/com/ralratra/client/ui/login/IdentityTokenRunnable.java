package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Applies to become a lender, with the result delivered to the activity's handler, and then
 * dismisses any progress dialog.
 */
class IdentityTokenRunnable implements Runnable {
	final IdentityChangeActivity activity;
	 IdentityTokenRunnable(IdentityChangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.dataStore.applyLender(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
