package com.ralratra.client.ui.share;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.ralratra.client.entities.ShareMessage;

/**
 * WeChat share of the share page: whether WeChat is on the device, and a web page share, built by
 * the page's buildWeChatMessage for the friend (session) or moments (timeline) scene.
 */
class WeChatShareHelper {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	final ShareMattersActivity activity;

	private WeChatShareHelper(ShareMattersActivity activity) {
		this.activity = activity;
	}

	static WeChatShareHelper getInstance(ShareMattersActivity activity) {
		return new WeChatShareHelper(activity);
	}

	boolean isWXAppInstalled() {
		try {
			activity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	void shareWebpage(boolean timeline, String url, String title, String description, Bitmap thumb) {
		ShareMessage message = new ShareMessage(title, description);
		message.setDownURL(url);
		activity.buildWeChatMessage(timeline ? ShareMattersActivity.TYPE_WECHAT_TIMELINE
				: ShareMattersActivity.TYPE_WECHAT_SESSION, message);
	}
}
