/*
 * Touch listener that consumes every touch, by returning true, while the all-records refresh view
 * reports shielding, and lets touches pass otherwise.
 */
package com.ralratra.client.ui.account;

import android.view.MotionEvent;
import android.view.View;

class YrbAllTouchListener implements View.OnTouchListener {
	final YRBListActivity activity;

	YrbAllTouchListener(YRBListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.allRefreshView.isShielding();
	}
}
