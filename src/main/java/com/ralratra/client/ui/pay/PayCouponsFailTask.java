/*
 * Runs on the UI thread after a coupon-load business error and applies null, meaning no coupons.
 */
package com.ralratra.client.ui.pay;

/** 优惠券失败之后的工作 */
class PayCouponsFailTask implements Runnable {
	final PayCouponsLoadTask task;

	PayCouponsFailTask(PayCouponsLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.activity.applyCoupons(null);
	}
}
