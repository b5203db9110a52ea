/*
 * Touch listener on a withdraw screen view that records event 301201 once per gesture, on the
 * first finger down only.
 */
package com.ralratra.client.ui.account;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class WithdrawTouchListener implements View.OnTouchListener {
    final WithdrawActivity activity;

    WithdrawTouchListener(WithdrawActivity withdrawactivity) {
        activity = withdrawactivity;
    }

    @Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		if (motionevent.getActionMasked() == MotionEvent.ACTION_DOWN) {
			EventTracker.trackEventById(activity, 301201, "");
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
