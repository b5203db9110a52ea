/*
 * Logs a tracking event when the verification code field is pressed, only on ACTION_DOWN so one
 * gesture counts once. Returning false lets the view still handle the touch itself.
 */
package com.ralratra.client.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class RegPasswordTouchListener implements View.OnTouchListener {
	final RegPasswordActivity activity;

	RegPasswordTouchListener(RegPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        /**
         * 埋点统计：注册第二步页面输点击输入验证码
         */
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EventTracker.trackEventById(activity, 300105, "");
        }
        return false;
    }
}
