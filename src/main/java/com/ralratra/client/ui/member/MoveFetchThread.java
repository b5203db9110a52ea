/*
 * Fetches the activity list on a background thread; the data manager reports the outcome through
 * MoveActivity's handler.
 */
package com.ralratra.client.ui.member;

class MoveFetchThread extends Thread {
	
	final MoveActivity activity;
	
	MoveFetchThread(MoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataManager.loadActivities(activity.handler);
	}
}
