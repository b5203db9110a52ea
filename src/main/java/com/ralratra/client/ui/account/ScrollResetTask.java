package com.ralratra.client.ui.account;

/**
 * 计息提示展示片刻后，通知界面把滚动区域复位(消息2)。
 */
class ScrollResetTask implements Runnable {
	final OrderDetailActivity activity;

	ScrollResetTask(OrderDetailActivity orderdetailactivity) {
		activity = orderdetailactivity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}
		activity.handler.sendEmptyMessage(2);
	}
}
