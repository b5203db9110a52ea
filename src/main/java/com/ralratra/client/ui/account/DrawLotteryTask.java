/*
 * Runnable that blocks back navigation on the activity, then asks its session to draw the lottery
 * and report through the activity's handler.
 */
package com.ralratra.client.ui.account;

class DrawLotteryTask implements Runnable {

	final LuckActivity activity;

	DrawLotteryTask(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.canGoBack = false;
		activity.session.drawLottery(activity.handler);
	}
}
