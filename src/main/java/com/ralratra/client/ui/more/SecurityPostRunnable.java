/*
 * Background task that reaches through the click listener and pager adapter to SecurityActivity,
 * and asks its dataManager to load the risk reserve fund with the activity's handler.
 */
package com.ralratra.client.ui.more;

/**
 * 安全保障页发布线程
 *
 */
class SecurityPostRunnable implements Runnable {
	final SecurityPostClickListener clickListener;
	
	SecurityPostRunnable(SecurityPostClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() {
		clickListener.securityPagerAdapter.securityActivity.dataManager
				.loadRiskReserveFund(clickListener.securityPagerAdapter.securityActivity.handler);
	}
}
