package com.ralratra.client.ui.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A file that a page offers for download is handed to the system to fetch.
 */
class DownloadHandler implements DownloadListener {

	final WebActivity activity;

	DownloadHandler(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
