/*
 * Records tracking event 300104 with an empty label each time the attached view is clicked, and
 * does nothing else.
 */
package com.ralratra.client.ui.login;

import android.view.View;

import com.ralratra.common.util.EventTracker;

class RegVerifyHelpClickListener implements View.OnClickListener {
    final RegVerifyActivity activity;

    RegVerifyHelpClickListener(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEventById(activity, 300104, "");
    }
}
