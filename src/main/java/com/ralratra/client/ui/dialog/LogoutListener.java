/*
 * Handles a click on Id5Dialog. It dismisses the dialog, then removes the given activity from the
 * shared ActivityStack, in that order.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.ralratra.client.core.ActivityStack;

final class LogoutListener implements View.OnClickListener {
    final Id5Dialog dialog;
    final Activity activity;

    LogoutListener(Id5Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissIfShowing();
        ActivityStack.getInstance().removeActivity(activity);
    }
}
