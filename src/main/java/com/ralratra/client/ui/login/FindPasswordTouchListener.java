package com.ralratra.client.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class FindPasswordTouchListener implements View.OnTouchListener {
    final FindPasswordActivity activity;

    FindPasswordTouchListener(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Fires for every MotionEvent, so one touch can record several events. Returning false
        // keeps the normal touch handling of the view.
        EventTracker.trackEventById(activity, 300401, "");
        return false;
    }
}
