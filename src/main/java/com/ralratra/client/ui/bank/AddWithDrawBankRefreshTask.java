/*
 * Adds the withdraw bank card through the data cache without a handler, then dismisses the
 * progress dialog.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class AddWithDrawBankRefreshTask implements Runnable {
   final AddWithDrawBankActivity activity;

   AddWithDrawBankRefreshTask(AddWithDrawBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // The progress dialog is dismissed only after addWithdrawBankCard returns.
      this.activity.dataCache.addWithdrawBankCard();
      ProgressDialogUtil.dismissProgressDialog();
   }
}
