package com.ralratra.client.ui.account;

/**
 * Requests recommendations. The result is delivered to the activity's handler.
 */
class VipPagerStopTask implements Runnable {
    final VipInfoActivity activity;

    VipPagerStopTask(VipInfoActivity vipinfoactivity) {
        activity = vipinfoactivity;
    }

    @Override
	public void run() {
		activity.cacheManager.loadRewards(activity.handler);
	}
}
