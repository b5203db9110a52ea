/*
 * Handles the message dialog's cancel button: records an event and closes the dialog, without
 * building or submitting bank info as the confirm listener does.
 */
package com.ralratra.client.ui.bank;

import android.view.View;

import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.common.util.EventTracker;

class AddWithDrawBankCancelListener implements View.OnClickListener {
   final AddWithDrawBankActivity activity;
   final MessageDialog dialog;

   AddWithDrawBankCancelListener(AddWithDrawBankActivity activity, MessageDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      EventTracker.trackEventById(this.activity, 301227, "");
      this.dialog.dismissIfShowing();
   }
}
