/*
 * Ends the gift screen's pull-to-refresh header when message 0 arrives on the main thread; every
 * other message code is ignored.
 */
package com.ralratra.client.ui.member;

import android.os.Handler;
import android.os.Message;

class GiftHandler extends Handler {
	
	final GiftActivity activity;
	
	GiftHandler(GiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 0 表示下拉刷新结束
		switch (msg.what) {
		case 0:
			activity.refreshView.onHeaderRefreshComplete();
			break;
		default:
			break;
		}
	}
}
