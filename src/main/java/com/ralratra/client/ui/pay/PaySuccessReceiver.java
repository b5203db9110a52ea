/*
 * Broadcast receiver that asks the activity to load gift data on any intent it receives, without
 * reading the intent's contents.
 */
package com.ralratra.client.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaySuccessReceiver extends BroadcastReceiver {
	final PaySuccessActivity activity;

	PaySuccessReceiver(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadGiftData();
	}
}
