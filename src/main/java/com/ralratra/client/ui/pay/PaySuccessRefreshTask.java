/*
 * Runnable that requests the gift bag from the data store and delivers the result to
 * shareResultHandler.
 */
package com.ralratra.client.ui.pay;

class PaySuccessRefreshTask implements Runnable {
	final PaySuccessActivity activity;

	PaySuccessRefreshTask(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataStore.loadGiftBag(activity.shareResultHandler);
	}

}
