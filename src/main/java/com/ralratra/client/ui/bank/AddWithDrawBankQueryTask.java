/*
 * Loads the withdraw bank list with the handler and the caller's result code, then dismisses the
 * progress dialog.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class AddWithDrawBankQueryTask implements Runnable {
   final AddWithDrawBankActivity activity;
   /**
    * Forwarded unchanged to loadWithdrawBanks as the code the handler receives.
    */
   final int position;

   AddWithDrawBankQueryTask(AddWithDrawBankActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void run() {
      this.activity.dataCache.loadWithdrawBanks(this.activity.handler, this.position);
      // Dismissal waits for loadWithdrawBanks to return on this thread.
      ProgressDialogUtil.dismissProgressDialog();
   }
}
