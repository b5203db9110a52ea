/*
 * Runnable that loads coupons through the session, with results going to the activity's handler,
 * and dismisses the shared progress dialog once loading returns.
 */
package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

class CouponsRefreshTask implements Runnable {
	final CouponsActivity activity;

	CouponsRefreshTask(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.session.loadCoupons(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
