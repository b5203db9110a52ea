/*
 * Runs off the main thread: it saves the entered SMS code as recharge info, places the
 * card-verification recharge order reporting to payHandler, and then dismisses the progress
 * dialog.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/** 处理支付按钮的点击事件的耗时任务 */
class PayNewUserPayTask implements Runnable {
	final PayNewUserPayClickListener listener;

	PayNewUserPayTask(PayNewUserPayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.saveRechargeInfo(listener.dialog.getSmsCode());
		listener.activity.dataStore.rechargeOrderForCardVerification(listener.activity.payHandler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
