package com.ralratra.common.util;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.ralratra.client.ui.webview.WebActivity;

/**
 * The object a web page reaches as window.yidingying: a page asks the app to share through it.
 */
public class JsBridge {

	final Context context;
	final Handler handler;

	public JsBridge(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * The page's share message (JSON of ShareJSMessage) goes to the page's handler as MSG_SHARE.
	 */
	@JavascriptInterface
	public void share(String json) {
		handler.obtainMessage(WebActivity.MSG_SHARE, json).sendToTarget();
	}
}
