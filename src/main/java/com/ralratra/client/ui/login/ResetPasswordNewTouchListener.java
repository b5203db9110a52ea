package com.ralratra.client.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class ResetPasswordNewTouchListener implements View.OnTouchListener {
    final ResetPasswardActivity activity;

    ResetPasswordNewTouchListener(final ResetPasswardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records only on the initial down event, so one touch records a single event. Returning false
        // keeps the normal touch handling of the field.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EventTracker.trackEventById(activity, 300413, "");
        }
        return false;
    }
}
