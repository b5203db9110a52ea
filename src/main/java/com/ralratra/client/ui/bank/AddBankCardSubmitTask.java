/*
 * Calls routeRechargeBankAlt with the activity handler, then dismisses the progress dialog once
 * that call returns.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class AddBankCardSubmitTask implements Runnable {
   final AddBankCardActivity activity;

   AddBankCardSubmitTask(AddBankCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.dataStore.routeRechargeBankAlt(this.activity.handler);
      ProgressDialogUtil.dismissProgressDialog();
   }
}
