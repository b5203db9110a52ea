/*
 * Prefetches withdraw banks via the data cache, passing no handler, so it posts no result.
 */
package com.ralratra.client.ui.bank;

class AddWithDrawBankLoadTask implements Runnable {
   final AddWithDrawBankActivity activity;

   AddWithDrawBankLoadTask(AddWithDrawBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.dataCache.prefetchWithdrawBanks();
   }
}
