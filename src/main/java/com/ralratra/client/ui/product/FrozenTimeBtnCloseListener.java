/*
 * Click handler for the frozen-time screen's text close button; it hands off to
 * FrozenTimeActivity.closeActivity.
 */
package com.ralratra.client.ui.product;

import android.view.View;

/**
 * 确定按钮监听事件
 */
class FrozenTimeBtnCloseListener implements View.OnClickListener {
	final FrozenTimeActivity activity;
	
	FrozenTimeBtnCloseListener(FrozenTimeActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.closeActivity();
	}

}
