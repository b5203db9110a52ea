/*
 * Once the max bar has been laid out, animates the fund rate text and the fund bar, then removes
 * itself so later layout passes don't restart it.
 */
package com.ralratra.client.ui.product;

import android.view.ViewTreeObserver;

/**
 * 监听布局绘制各方法
 */
class MaxLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final IncomeActivity activity;

    MaxLineLayoutListener(IncomeActivity activity){
    	this.activity = activity;
	}
    
	@Override
	public void onGlobalLayout() {
		activity.maxLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// Duration is the fund rate's share of the product rate: 2000 × 3 / 8 gives 750 ms.
		activity.animateLine(activity.fundIncomeRateText, activity.fundLine, (int) (activity.animDuration * activity.fundRate / activity.rateValue), activity.handler,
				activity.fundRate);
	}
	
}
