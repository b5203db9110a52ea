/*
 * Click handler that records tracking event 280709 against the given activity and then closes the
 * MessageDialog. The activity is neither finished nor removed.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.ralratra.common.util.EventTracker;

final class StatClickListener implements View.OnClickListener {
    final Activity activity;
    final MessageDialog dialog;

    StatClickListener(Activity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEventById(activity, 280709, "");
        dialog.dismissIfShowing();
    }
}
