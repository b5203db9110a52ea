package com.ralratra.client.ui.share;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralratra.client.entities.RecommendShare;

/**
 * Puts the platform's share texts on the page once PreloadTask has them.
 */
class ShareHandler extends Handler {

	static final int MSG_LOADED = 1;
	final ShareMattersActivity activity;

	ShareHandler(ShareMattersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != MSG_LOADED || msg.obj == null) {
			return;
		}
		RecommendShare share = (RecommendShare) msg.obj;
		activity.recommendShare = share;
		if (!TextUtils.isEmpty(share.shareTitle)) {
			activity.shareTitle = share.shareTitle;
		}
		if (!TextUtils.isEmpty(share.shareContent)) {
			activity.shareContent = share.shareContent;
		}
		if (share.explainData != null && !share.explainData.isEmpty()) {
			activity.rewardRule4Text.setText(TextUtils.join("\n", share.explainData));
		}
	}
}
