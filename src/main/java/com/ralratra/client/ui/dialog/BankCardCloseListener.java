/*
 * Handles a click on BankCardActivity's MessageDialog. It records tracking event 301029, then
 * calls dismissIfShowing, and sends nothing to any handler.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.common.util.EventTracker;

final class BankCardCloseListener implements View.OnClickListener {
    final BankCardActivity activity;
    final MessageDialog dialog;

    BankCardCloseListener(BankCardActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEventById(activity, 301029, "");
        dialog.dismissIfShowing();

    }

}
