/*
 * Runnable that has the activity's session refresh the account and report back through the
 * activity's handler.
 */
package com.ralratra.client.ui.account;

class AccountRefreshTask implements Runnable {
	final AccountActivity activity;

	AccountRefreshTask(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.session.refreshAccount(activity.handler);
	}
}
