/*
 * Handles a dialog click when a resend is allowed: records an event, then either reports being
 * offline through the handler, or validates and saves the card info and closes the dialog.
 */
package com.ralratra.client.ui.bank;

import android.view.View;

import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.EventTracker;

class AddBankCardClickListener implements View.OnClickListener {
   final AddBankCardActivity activity;
   final PayDialog dialog;

   AddBankCardClickListener(AddBankCardActivity activity, PayDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      // While canResend is false the click does nothing, not even tracking.
      if(this.dialog.canResend()) {
         EventTracker.trackEventById(this.activity, 300808, "");
         if(!NetworkUtil.isNetworkAvailable(this.activity)) {
            // When offline, posts NO_VALUE and leaves the dialog open.
            this.activity.handler.sendEmptyMessage(AddBankCardActivity.NO_VALUE);
         } else {
            if(this.activity.validateInputs()) {
               this.activity.saveCardInfo();
            }

            // Runs even when validation fails.
            this.dialog.dismissIfShowing();
         }
      }

   }
}
