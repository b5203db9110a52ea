/*
 * Runs on the UI thread: it reads the coupon list from the data store cache under CouponsInfo,
 * applies it to the activity and makes the coupon layout clickable.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.client.entities.Coupons;

import java.util.List;

/** 显示优惠券列表的工作 */
class PayCouponsShowTask implements Runnable {
	final PayCouponsLoadTask task;

	PayCouponsShowTask(PayCouponsLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.activity.couponsList = (List<Coupons>) this.task.activity.dataStore
				.getCache().get("CouponsInfo");
		this.task.activity.applyCoupons(this.task.activity.couponsList);
		this.task.activity.couponLayout.setClickable(true);
	}
}
