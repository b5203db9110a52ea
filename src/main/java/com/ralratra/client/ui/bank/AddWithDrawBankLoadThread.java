package com.ralratra.client.ui.bank;

class AddWithDrawBankLoadThread extends Thread {
   final AddWithDrawBankActivity activity;

   AddWithDrawBankLoadThread(AddWithDrawBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // queryBankByCardBin runs on this thread. Results come back through the handler.
      this.activity.dataCache.queryBankByCardBin(this.activity.handler);
   }
}
