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
        // Fires for every MotionEvent, so one touch with down, move and up can record several
        // events. Returning false lets the field still take focus and input.
        EventTracker.trackEventById(activity, 300101, "");
        return false;
    }
}
