/*
 * Loads coupons off the main thread. On success it posts PayCouponsShowTask to the UI thread, and
 * on a BusinessException it posts PayCouponsFailTask. Any other exception posts nothing.
 */
package com.ralratra.client.ui.pay;

import com.ralratra.common.exception.BusinessException;

/** 加载优惠券的耗时任务 */
class PayCouponsLoadTask implements Runnable {
	final PayActivity activity;

	PayCouponsLoadTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			this.activity.dataStore.client.loadCoupons();
			this.activity.runOnUiThread(new PayCouponsShowTask(this));
		} catch (BusinessException e) {
			this.activity.runOnUiThread(new PayCouponsFailTask(this));
		} catch (Exception e) {
			// DO Nothing
		}
	}
}
