package com.ralratra.client.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class IdentityVerifyInputTouchListener implements View.OnTouchListener{
    final ID5Activity activity;

    IdentityVerifyInputTouchListener(final ID5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // activity.from is sent as the label. Every MotionEvent records one event, and
        // returning false keeps the normal handling.
        EventTracker.trackEventById(activity, 300203, activity.from);
        return false;
    }
}
