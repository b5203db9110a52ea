package com.ralratra.client.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class RegVerifyUsernameTouchListener implements View.OnTouchListener {
    final RegVerifyActivity activity;

    RegVerifyUsernameTouchListener(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records only on the initial down event, so one touch records a single event.
        // Returning false lets the field still take focus and input.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EventTracker.trackEventById(activity, 300101, "");
        }
        return false;
    }
}
