package com.ralratra.client.ui.bank;

class AddBankCardLoadThread extends Thread {
   final AddBankCardActivity activity;

   AddBankCardLoadThread(AddBankCardActivity activity) {
      this.activity = activity;
   }

   /**
    * queryBankByCardBin runs on this thread. Results come back through the handler.
    */
   @Override
   public void run() {
      this.activity.dataStore.queryBankByCardBin(this.activity.handler);
   }
}
