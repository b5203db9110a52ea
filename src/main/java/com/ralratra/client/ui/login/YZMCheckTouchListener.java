package com.ralratra.client.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class YZMCheckTouchListener implements View.OnTouchListener {
    final YZMCheckActivity activity;

    YZMCheckTouchListener(final YZMCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Fires for every MotionEvent, so one touch can record several events. Returning false
        // keeps the normal touch handling.
        EventTracker.trackEventById(activity, 300408, "");
        return false;
    }
}
