/*
 * Handles the message dialog's confirm button: records an event, builds the bank info, submits it
 * and closes the dialog.
 */
package com.ralratra.client.ui.bank;

import android.view.View;

import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.common.util.EventTracker;

class AddWithDrawBankConfirmListener implements View.OnClickListener {
   final AddWithDrawBankActivity activity;
   final MessageDialog dialog;

   AddWithDrawBankConfirmListener(AddWithDrawBankActivity activity, MessageDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      EventTracker.trackEventById(this.activity, 301228, "");
      // Built before submitBank, in the same order the handler uses for direct submission.
      this.activity.buildBankInfo();
      this.activity.submitBank();
      this.dialog.dismissIfShowing();
   }
}
