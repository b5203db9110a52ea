/*
 * Runs off the main thread: it saves SMS pay info with the argument "1", requests the
 * card-verification recharge SMS with results going to payHandler, and then dismisses the progress
 * dialog.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/** 处理重发验证码的点击事件的耗时任务 */
class PayResendTask implements Runnable {
	final PayResendClickListener listener;

	PayResendTask(PayResendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.saveSmsPayInfo("1");
		listener.activity.dataStore.sendRechargeSmsForCardVerification(listener.activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
