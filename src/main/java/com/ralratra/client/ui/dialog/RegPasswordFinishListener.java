/*
 * Click handler that records tracking event 300113 and closes the MessageDialog. It then finishes
 * RegPasswordActivity and applies the slide-right transition to it.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

import com.ralratra.client.ui.login.RegPasswordActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

final class RegPasswordFinishListener implements View.OnClickListener {
    final RegPasswordActivity activity;
    final MessageDialog dialog;

    RegPasswordFinishListener(RegPasswordActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEventById(activity, 300113, "");
        dialog.dismissIfShowing();
        activity.finish();
        // The transition helper is called on the activity after finish(), not before it.
        ActivityNavigator.applySlideRightTransition(activity);
    }
}
