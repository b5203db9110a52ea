/*
 * Background runnable that checks PayActivity.isPurchaseMode() and asks the data store to route
 * either the pay result or the recharge result to payHandler.
 */
package com.ralratra.client.ui.pay;

class PayQueryTask implements Runnable {
	final PayActivity activity;

	PayQueryTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (PayActivity.isPurchaseMode()) {
			activity.dataStore.routePayResult(activity.payHandler);
		} else {
			activity.dataStore.routeRechargeResult(activity.payHandler);
		}
	}
}
