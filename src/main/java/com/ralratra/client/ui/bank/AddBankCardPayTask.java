/*
 * Runs one of three data-store calls chosen by the screen's mode, each reporting to the activity
 * handler, then dismisses the progress dialog.
 */
package com.ralratra.client.ui.bank;

import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.common.util.ProgressDialogUtil;

class AddBankCardPayTask implements Runnable {
   final AddBankCardActivity activity;

   AddBankCardPayTask(AddBankCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // showOnly takes priority; purchase mode only matters otherwise, and routeRechargeWay is the
      // fallback.
      if(this.activity.showOnly) {
         this.activity.dataStore.addPaymentCard(this.activity.handler);
      } else if(PayActivity.isPurchaseMode()) {
         this.activity.dataStore.routePayWay(this.activity.handler);
      } else {
         this.activity.dataStore.routeRechargeWay(this.activity.handler);
      }

      ProgressDialogUtil.dismissProgressDialog();
   }
}
