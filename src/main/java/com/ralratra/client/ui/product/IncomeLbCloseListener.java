/*
 * Click handler for the income screen's image close button; it hands off to
 * IncomeActivity.closeActivity.
 */
package com.ralratra.client.ui.product;

import android.view.View;

/**
 * 关闭按钮监听事件
 */
class IncomeLbCloseListener implements View.OnClickListener {
	
	final IncomeActivity activity;
	
	IncomeLbCloseListener(IncomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
	
}
