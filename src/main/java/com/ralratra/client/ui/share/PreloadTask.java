package com.ralratra.client.ui.share;

import android.text.TextUtils;

import com.ralratra.client.entities.RecommendShare;
import com.ralratra.common.exception.BusinessException;

/**
 * Loads the platform's share texts (and the WeChat picture they name) off the main thread, then
 * tells the page's handler. When the platform can't be reached the page keeps its own texts.
 */
class PreloadTask implements Runnable {

	final ShareMattersActivity activity;

	PreloadTask(ShareMattersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.userSession.client.loadRecommendShare();
			RecommendShare share = (RecommendShare) activity.sessionCache.get("RecommendShare");
			if (share != null && !TextUtils.isEmpty(share.shareWxImgUrl)) {
				activity.shareThumb = activity.imageLoader.loadImageSync(share.shareWxImgUrl);
			}
			activity.uiHandler.obtainMessage(ShareHandler.MSG_LOADED, share).sendToTarget();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
	}
}
