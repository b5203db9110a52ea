/*
 * Runnable that loads the data through the activity's data manager, which reports via the handler,
 * and then dismisses the shared progress dialog.
 */
package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * YRBActivity:账户钱袋子TAB管理-钱袋子加载信息
 */
class YrbDataRefreshTask implements Runnable {
	final YRBActivity activity;

	YrbDataRefreshTask(YRBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataManager.loadYrbOrToast(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
