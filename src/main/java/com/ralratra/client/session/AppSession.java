package com.ralratra.client.session;

import android.app.Activity;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.core.SessionStore;

/**
 * 会话缓存入口：与 AppFlowController 共用同一份缓存，
 * 这样其他页面存入的数据（如 "withdraw.UserCardList"、"transfer.money"）在这里都能读到。
 */
public class AppSession {

	private static AppSession instance = null;

	private AppSession() {
	}

	/**
	 * Registers the activity with AppFlowController, like the other screens do, and returns the
	 * single session.
	 */
	public static synchronized AppSession getInstance(Activity activity) {
		AppFlowController.getInstance(activity);
		if (instance == null) {
			instance = new AppSession();
		}
		return instance;
	}

	public SessionStore getCache() {
		return AppFlowController.getInstance().getCache();
	}
}
