/*
 * Click handler that records tracking event 301219, with an empty label, against the
 * ChooseWithdrawBankActivity, and then calls dismissIfShowing on the MessageDialog. Both objects
 * come from the constructor.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

import com.ralratra.client.ui.bank.ChooseWithdrawBankActivity;
import com.ralratra.common.util.EventTracker;

final class BankStatListener implements View.OnClickListener {
    final ChooseWithdrawBankActivity activity;
    final MessageDialog dialog;

    BankStatListener(ChooseWithdrawBankActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEventById(activity, 301219, "");
        dialog.dismissIfShowing();
    }
}
