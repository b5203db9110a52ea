/*
 * Runs on the main thread for MemberActivity. Message 1 opens WebActivity with a fixed title,
 * share set to "0" and the URL stored under "GetMemberResp" in the data store. Message 0 ends the
 * pull-to-refresh header, and other codes are ignored.
 */
package com.ralratra.client.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.ActivityNavigator;

class MemberHandler extends Handler {
	
	final MemberActivity activity;
	
	MemberHandler(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1: 打开会员礼品详情；0: 下拉刷新结束
		switch (msg.what) {
		case 1:

			Bundle membBundle = new Bundle();
			membBundle.putString("title", "会员礼品详情");
			membBundle.putString("share", "0");
			String membUrl = activity.dataManager.getDataStore()
					.getString("GetMemberResp");
			membBundle.putString("url", membUrl);
			ActivityNavigator.startActivityWithBundle(activity, membBundle,
					WebActivity.class, false);
			break;
		case 0:
			activity.refreshView.onHeaderRefreshComplete();
			break;
		default:
			break;
		}

	}
	
}
