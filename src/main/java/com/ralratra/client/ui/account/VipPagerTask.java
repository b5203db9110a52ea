package com.ralratra.client.ui.account;

/**
 * Requests VIP info. The result is delivered to the activity's handler.
 */
class VipPagerTask implements Runnable {
	final VipInfoActivity activity;

	VipPagerTask(VipInfoActivity vipinfoactivity) {
		activity = vipinfoactivity;
	}

	@Override
	public void run() {
		activity.cacheManager.finishBinding(activity.handler);
	}
}
