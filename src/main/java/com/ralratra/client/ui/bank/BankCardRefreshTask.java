/*
 * Checks trade availability through the data store, reporting to the handler, then dismisses the
 * progress dialog after the check returns.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class BankCardRefreshTask implements Runnable {
   final BankCardActivity activity;

   BankCardRefreshTask(BankCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.dataStore.checkTradeAvailability(this.activity.handler);
      ProgressDialogUtil.dismissProgressDialog();
   }
}
