/*
 * The static isPurchase flag picks the path. The purchase path stores the SMS code in the pay info
 * and processes the payment. The recharge path saves recharge info and places a recharge order.
 * Both report to payHandler and end by dismissing the progress dialog.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * 处理确认按钮的点击事件的耗时任务
 */
class PayConfirmTask implements Runnable {
	final PayConfirmClickListener listener;

	PayConfirmTask(PayConfirmClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (PayActivity.isPurchase) {
			listener.activity.saveSmsCodeToPayInfo(listener.dialog
					.getSmsCode());
			listener.activity.processPayment(listener.activity.payHandler);
		} else {
			listener.activity.saveRechargeInfo(listener.dialog.getSmsCode());
			listener.activity.dataStore.rechargeOrder(listener.activity.payHandler);
		}
		ProgressDialogUtil.dismissProgressDialog();
	}
}
