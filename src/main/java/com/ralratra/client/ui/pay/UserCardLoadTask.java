package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Requests the user card, then dismisses the progress dialog.
 */
class UserCardLoadTask implements Runnable {
	final PayActivity activity;

	UserCardLoadTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.loadUserCard(activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
