package com.ralratra.client.ui.bank;

import com.ralratra.common.util.ProgressDialogUtil;

class AddBankCardPayRunnable implements Runnable {
   final AddBankCardPayClickListener owner;

   AddBankCardPayRunnable(AddBankCardPayClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // The SMS code is saved before rechargeOrder runs, and the progress dialog is dismissed
      // last.
      this.owner.activity.saveSmsCode(this.owner.dialog.getSmsCode());
      this.owner.activity.dataStore.rechargeOrder(this.owner.activity.handler);
      ProgressDialogUtil.dismissProgressDialog();
   }
}
