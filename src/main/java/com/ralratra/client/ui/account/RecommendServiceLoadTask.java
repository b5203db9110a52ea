package com.ralratra.client.ui.account;

/**
 * Requests the recommended product (0 or 1). The result is delivered to the activity's handler.
 */
class RecommendServiceLoadTask implements Runnable {
	final VipInfoActivity activity;

	RecommendServiceLoadTask(VipInfoActivity vipinfoactivity) {
		activity = vipinfoactivity;
	}

	@Override
	public void run() {
		activity.cacheManager.loadRecommendedService(activity.handler);
	}
}
