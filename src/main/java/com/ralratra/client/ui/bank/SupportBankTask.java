/*
 * Loads the supported banks through the data cache with the handler, then dismisses the progress
 * dialog once loading returns.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class SupportBankTask implements Runnable {
   final SupportBankActivity activity;

   SupportBankTask(SupportBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.dataCache.loadSupportBanks(this.activity.handler);
      ProgressDialogUtil.dismissProgressDialog();
   }
}
