/*
 * Click handler for the income screen's text close button; it hands off to
 * IncomeActivity.closeActivity.
 */
package com.ralratra.client.ui.product;

import android.view.View;

/**
 * 确定按钮监听事件
 */
class IncomeBtnCloseListener implements View.OnClickListener {
	
	final IncomeActivity activity;

	IncomeBtnCloseListener(IncomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
	
}
