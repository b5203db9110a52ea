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
        // activity.from is sent as the label. Only the down event records one, and
        // returning false keeps the normal handling.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EventTracker.trackEventById(activity, 300203, activity.from);
        }
        return false;
    }
}
