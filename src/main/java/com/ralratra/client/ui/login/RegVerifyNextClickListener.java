/*
 * Records the click, then continues only if activity.validateInput() passes: in login state 5 it
 * also logs a labelled event 1210, and then it calls submitCard followed by startVerify.
 */
package com.ralratra.client.ui.login;

import android.view.View;

import com.ralratra.common.util.EventTracker;

class RegVerifyNextClickListener implements View.OnClickListener {
    final RegVerifyActivity activity;

    RegVerifyNextClickListener(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEventById(activity, 300103, "");
        if (activity.validateInput()) {
            if (LoginActivity.getLoginState() == 5) {
                EventTracker.trackEventCodeWithLabel(activity, 1210, "活动注册-下一步");
            }
            activity.submitCard();
            activity.startVerify();
        }
    }
}
