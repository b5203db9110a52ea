package com.ralratra.client.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class IdentityVerifyTouchListener implements View.OnTouchListener{
    final ID5Activity activity;

    IdentityVerifyTouchListener(final ID5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // activity.from is sent as the label. Returning false keeps the normal touch handling,
        // and only the down event records one.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EventTracker.trackEventById(activity, 300202, activity.from);
        }
        return false;
    }
}
