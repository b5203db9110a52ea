/*
 * Records a tracking event each time a touch goes down on the verification input. It returns false
 * so the touch is not consumed, and the field still gets focus and cursor handling.
 */
package com.ralratra.client.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class VerifyTouchListener implements View.OnTouchListener {

    final VerifyLoginDialog verifyDialog;

    VerifyTouchListener(VerifyLoginDialog dialog) {
        verifyDialog = dialog;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EventTracker.trackEventById(verifyDialog.context, 300929, "");
        }
        return false;
    }
}
