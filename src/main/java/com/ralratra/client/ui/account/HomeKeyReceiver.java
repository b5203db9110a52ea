/*
 * Reacts only to the system-dialogs-closed broadcast whose "reason" extra equals one of the two
 * constants below; any other action or reason is ignored.
 */
package com.ralratra.client.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.common.util.ViewHelper;

/**
 * Stops playback and releases the sound pool when the user leaves via the home or recent-apps key.
 */
class HomeKeyReceiver extends BroadcastReceiver {

	final OrderDetailActivity activity;
	public static final String HOME_KEY_REASON = "homekey";
	public static final String RECENT_APPS_REASON = "recentapps";

	HomeKeyReceiver(OrderDetailActivity orderdetailactivity) {
		activity = orderdetailactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
			String reason = intent.getStringExtra("reason");
			if (HOME_KEY_REASON.equals(reason) || RECENT_APPS_REASON.equals(reason)) {
				// With a sound playing (isBusy), the stream is stopped, the order's secure value
				// is set to "0" and the image animation runs; the pool is then released whether or
				// not it was busy.
				if (activity.soundPool != null) {
					if (activity.isBusy) {
						activity.soundPool.stop(activity.soundStreamId);
						RalraTraApplication.getInstance().setSecureValue(activity.p2pOrder.getFinOrderNo(), "0");
						ViewHelper.animateView(activity.animImage, 500L, true);
					}
					activity.soundPool.release();
				}
				// isBusy is cleared even when soundPool is null, so the activity is not left busy
				// after leaving through these keys.
				activity.isBusy = false;
			}
		}
	}
	


}
