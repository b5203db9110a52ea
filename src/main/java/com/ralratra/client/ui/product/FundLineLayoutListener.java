/*
 * Once the fund bar has been laid out, animates the product rate text and the max bar, then
 * removes itself so later layout passes don't restart it.
 */
package com.ralratra.client.ui.product;

import android.view.ViewTreeObserver;

/**
 * 监听布局绘制各方法
 */
class FundLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final IncomeActivity activity;
	
    FundLineLayoutListener(IncomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		activity.fundLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// animDuration / 4 * 3 is integer math: 2000 / 4 * 3 = 1500 ms.
		activity.animateLine(activity.maxIncomeRateText, activity.maxLine, activity.animDuration / 4 * 3, activity.handler, activity.rateValue);
	}
}
