/*
 * Click handler for the frozen-time screen's image close button; it hands off to
 * FrozenTimeActivity.closeActivity.
 */
package com.ralratra.client.ui.product;

import android.view.View;

/**
 * 关闭按钮监听事件
 */
class FrozenTimeLbCloseListener implements View.OnClickListener {
	final FrozenTimeActivity activity;

	FrozenTimeLbCloseListener(FrozenTimeActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.closeActivity();
	}

}
