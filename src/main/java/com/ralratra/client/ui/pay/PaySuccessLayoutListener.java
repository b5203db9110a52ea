/*
 * Global layout listener that stores the measured height of ll_pay_success_share2 as the
 * activity's slideOffset after each layout pass.
 */
package com.ralratra.client.ui.pay;

import android.view.ViewTreeObserver;

class PaySuccessLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PaySuccessActivity activity;

	PaySuccessLayoutListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.slideOffset = activity.ll_pay_success_share2.getMeasuredHeight();
	}
}
