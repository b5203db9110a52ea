/*
 * Runs off the main thread. By the static isPurchase flag, it requests either a payment SMS code
 * or a recharge SMS code, with results going to payHandler, and then dismisses the progress
 * dialog.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/** 处理获取验证码的点击事件的耗时任务 */
class PayGetCodeTask implements Runnable {
	final PayGetCodeClickListener listener;

	PayGetCodeTask(PayGetCodeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (PayActivity.isPurchase) {
			listener.activity.dataStore.sendPaymentSms(listener.activity.payHandler);
		} else {
			listener.activity.dataStore.sendRechargeSms(listener.activity.payHandler);
		}
		ProgressDialogUtil.dismissProgressDialog();
	}
}
