package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

class OrderDetailLoadTask implements Runnable {

	final OrderDetailActivity activity;

	OrderDetailLoadTask(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sessionManager.loadFinanceDetail(activity.handler);
		// The dialog is dismissed as soon as loadFinanceDetail returns. The status itself reaches
		// the activity through its handler.
		ProgressDialogUtil.dismissProgressDialog();
	}

}
