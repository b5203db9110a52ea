/*
 * Loads the withdraw bank list with result code 145, which SupportWithdrawBankHandler handles by
 * showing the list, then dismisses the progress dialog.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class SupportWithdrawBankTask implements Runnable {
   final SupportWithdrawBankActivity activity;

   SupportWithdrawBankTask(SupportWithdrawBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.dataCache.loadWithdrawBanks(this.activity.handler, 145);
      ProgressDialogUtil.dismissProgressDialog();
   }
}
