/*
 * Background runnable that calls buyNewbid on the data store, with results going to
 * gotoPayHandler, and then dismisses the progress dialog.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

class PayNewUserSubmitTask implements Runnable {
	final PayNewUserActivity activity;

	PayNewUserSubmitTask(PayNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.buyNewbid(activity.gotoPayHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
