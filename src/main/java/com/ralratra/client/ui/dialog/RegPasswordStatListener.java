/*
 * Click handler for a dialog over RegPasswordActivity that records tracking event 300112 and
 * closes the MessageDialog. Unlike RegPasswordFinishListener, it leaves the activity open.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

import com.ralratra.client.ui.login.RegPasswordActivity;
import com.ralratra.common.util.EventTracker;

final class RegPasswordStatListener implements View.OnClickListener {
    final RegPasswordActivity activity;
    final MessageDialog dialog;

    RegPasswordStatListener(RegPasswordActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEventById(activity, 300112, "");
        dialog.dismissIfShowing();
    }
}
