/*
 * Handles fetch results for MoveActivity on the main thread. Message 10 reloads the list from
 * cached data. Message 11 shows the text in msg.obj, or a fixed fallback when it is null or empty.
 * Both stop the refresh spinner.
 */
package com.ralratra.client.ui.member;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralratra.common.util.ToastUtil;

class MoveHandler extends Handler {
	
	final MoveActivity activity;

	MoveHandler(MoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			activity.loadMoves();
			activity.swipeRefresh.setRefreshing(false);
			break;

		case 11:
			if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
				ToastUtil.showToast(activity, "服务器未知错误",
						ToastUtil.LONG_MILLIS);
			} else {
				ToastUtil.showToast(activity, msg.obj.toString(),
						ToastUtil.LONG_MILLIS);
			}
			activity.swipeRefresh.setRefreshing(false);
			break;
		default:
			break;
		}
	}
}
