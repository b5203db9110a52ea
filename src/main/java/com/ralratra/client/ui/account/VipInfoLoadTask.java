package com.ralratra.client.ui.account;

/**
 * Requests VIP info (1010). The result is delivered to the activity's handler.
 */
class VipInfoLoadTask implements Runnable {
    final VipInfoActivity activity;

    VipInfoLoadTask(VipInfoActivity vipinfoactivity) {
        activity = vipinfoactivity;
    }

    @Override
	public void run() {
		activity.cacheManager.loadVipInfo(activity.handler);
	}
}
