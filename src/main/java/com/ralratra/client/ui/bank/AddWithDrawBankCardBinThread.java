/*
 * Stores the card bin, queries its withdraw bank through the handler, then dismisses the progress
 * dialog.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;

class AddWithDrawBankCardBinThread extends Thread {
   final AddWithDrawBankActivity activity;

   AddWithDrawBankCardBinThread(AddWithDrawBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // Needs at least six characters after spaces are removed; only the first six are stored.
      this.activity.dataCache.getDataStore().put("cardBin", FormatUtils.removeSpaces(this.activity.cardNumEdit.getText().toString()).substring(0, 6));
      this.activity.dataCache.queryWithdrawBankByCardBin(this.activity.handler);
      ProgressDialogUtil.dismissProgressDialog();
   }
}
