/*
 * Once the bank bar has been laid out, animates the bank rate text and the bank bar through
 * IncomeActivity.animateLine, then stops listening.
 */
package com.ralratra.client.ui.product;

import android.view.ViewTreeObserver;

/**
 * 监听布局绘制各方法
 */
class BankLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final IncomeActivity activity;
	
	BankLineLayoutListener(IncomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		activity.bankLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// Duration scales with the bank rate against the product rate: 2000 ms × 0.35 / 7 gives
		// 100 ms.
		activity.animateLine(activity.bankIncomeRateText, activity.bankLine, (int) (activity.animDuration * activity.bankRate / activity.rateValue), activity.handler,
				activity.bankRate);
	}
	
}
