/*
 * Handles a click on ChooseBankActivity's dialog. It records tracking event 300708 and then calls
 * dismissIfShowing, and posts no message to any handler.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

import com.ralratra.client.ui.bank.ChooseBankActivity;
import com.ralratra.common.util.EventTracker;

final class ChooseBankDismissListener implements View.OnClickListener {
    final ChooseBankActivity activity;
    final MessageDialog dialog;

    ChooseBankDismissListener(ChooseBankActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEventById(activity, 300708, "");
        dialog.dismissIfShowing();
    }
}
