/*
 * Runnable that loads the income cash flow (loadYrbCashflowIn) for the given PullRefresh, posts
 * results to the activity's messageHandler, and then dismisses the progress dialog.
 */
package com.ralratra.client.ui.account;

import com.ralratra.client.entities.PullRefresh;
import com.ralratra.common.util.ProgressDialogUtil;

class YrbListPullEndTask implements Runnable {
	final YRBListActivity activity;
	final PullRefresh refresh;

	YrbListPullEndTask(YRBListActivity activity, PullRefresh refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		activity.session.loadYrbCashflowIn(activity.messageHandler, refresh);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
