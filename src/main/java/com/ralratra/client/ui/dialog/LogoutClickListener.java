/*
 * Click handler that records tracking event 280708 and closes the MessageDialog. It then removes
 * the given activity through the ActivityStack singleton and applies the slide-right transition to
 * that activity.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.ralratra.client.core.ActivityStack;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

final class LogoutClickListener implements View.OnClickListener {
    final Activity activity;
    final MessageDialog dialog;

    LogoutClickListener(Activity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEventById(activity, 280708, "");
        dialog.dismissIfShowing();
        // The stack removal comes before the transition call, and this listener never calls
        // finish() on the activity itself.
        ActivityStack.getInstance().removeActivity(activity);
        ActivityNavigator.applySlideRightTransition(activity);
    }
}
