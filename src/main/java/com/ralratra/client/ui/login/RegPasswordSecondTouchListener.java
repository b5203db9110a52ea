/*
 * Logs a tracking event for the invitation code field on ACTION_DOWN only, so one touch gesture is
 * logged once. Returning false leaves the touch to the view's normal handling.
 */
package com.ralratra.client.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class RegPasswordSecondTouchListener implements View.OnTouchListener {
	final RegPasswordActivity activity;

	RegPasswordSecondTouchListener(RegPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        /**
         * 埋点统计：注册第二步页面输入邀请码
         */
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EventTracker.trackEventById(activity, 300107, "");
        }
        return false;
    }
}
