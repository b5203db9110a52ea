/*
 * Once the dialog confirms the order and SMS code, closes it, shows a progress dialog, flags the
 * account screen for refresh and starts payment on a new background thread.
 */
package com.ralratra.client.ui.bank;

import android.view.View;

import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;

class AddBankCardPayClickListener implements View.OnClickListener {
   final AddBankCardActivity activity;
   final PayDialog dialog;

   AddBankCardPayClickListener(AddBankCardActivity activity, PayDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if(this.dialog.checkOrderAndCode()) {
         EventTracker.trackEventById(this.activity, 300810, "");
         // The dialog is closed here, but the payment thread still reads its SMS code afterwards
         // through this listener.
         this.dialog.dismissIfShowing();
         ProgressDialogUtil.showProgressDialog(this.activity.dataStore.getActivity(), "正在支付中,请稍等...", false);
         YrdAccountFragment.needsRefresh = true;
         (new Thread(new AddBankCardPayRunnable(this))).start();
         this.dialog.dismissIfShowing();
      }

   }
}
