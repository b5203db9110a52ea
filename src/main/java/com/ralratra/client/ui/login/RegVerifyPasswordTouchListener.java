package com.ralratra.client.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class RegVerifyPasswordTouchListener implements View.OnTouchListener {
    final RegVerifyActivity activity;

    RegVerifyPasswordTouchListener(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Fires for every MotionEvent, so one touch can record several events. Returning false
        // keeps the normal touch handling of the field.
        EventTracker.trackEventById(activity, 300102, "");
        return false;
    }
}
