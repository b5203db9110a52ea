/*
 * Logs a tracking event once per touch on the password field, on ACTION_DOWN only. Returning false
 * lets the field still handle the touch for focus and the cursor.
 */
package com.ralratra.client.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class PasswordTouchListener implements View.OnTouchListener {
	final LoginFragment fragment;

	PasswordTouchListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			EventTracker.trackEventById(fragment.getActivity(),
					300302, "");
		}
		return false;
	}

}
