package com.ralratra.client.ui.bank;

class AddBankCardLoadThread extends Thread {
   final AddBankCardActivity activity;

   AddBankCardLoadThread(AddBankCardActivity activity) {
      this.activity = activity;
   }

   /**
    * loadBindInfo runs on this thread. Results come back through the handler.
    */
   @Override
   public void run() {
      this.activity.dataStore.loadBindInfo(this.activity.handler);
   }
}
