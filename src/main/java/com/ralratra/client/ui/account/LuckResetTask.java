package com.ralratra.client.ui.account;

class LuckResetTask implements Runnable {

	final LuckActivity activity;

	LuckResetTask(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Blocks going back first, then reloads the login state. Results arrive on
		// activity.handler.
		activity.canGoBack = false;
		activity.session.drawLottery(activity.handler);
	}
}
