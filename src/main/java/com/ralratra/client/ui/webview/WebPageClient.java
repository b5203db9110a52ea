package com.ralratra.client.ui.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralratra.common.util.ProgressDialogUtil;

/**
 * Keeps links inside the page's view, shows the progress dialog while a page loads, and the error
 * view when the main page fails to load.
 */
class WebPageClient extends WebViewClient {

	final WebActivity activity;

	WebPageClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		ProgressDialogUtil.showProgressDialog(activity, "正在加载...", true);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		ProgressDialogUtil.dismissProgressDialog();
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		if (request.isForMainFrame()) {
			activity.messageHandler.obtainMessage(WebActivity.MSG_SHOW_ERROR).sendToTarget();
		}
	}
}
