/*
 * Turns result codes from the bank card screen's background work into UI updates: showing the pay
 * and withdraw card lists with or without cards, toasting errors, and storing a card id before
 * refreshing the cards.
 */
package com.ralratra.client.ui.bank;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.common.util.ToastUtil;

class BankCardActivityHandler extends Handler {
   final BankCardActivity activity;

   BankCardActivityHandler(BankCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case BankCardActivity.MSG_PAY_CARDS_LOADED:
         // The has-cards flag is only set here; the failure case 102 leaves it unchanged.
         this.activity.payHasCards = true;
         this.activity.showPayCards(true);
         break;
      case 102:
         // A missing or empty error text gives no toast, but showPayCards(false) still runs.
         if(message.obj != null && !TextUtils.isEmpty(message.obj.toString())) {
            String errorText = message.obj.toString();
            ToastUtil.showToast(this.activity, errorText, Toast.LENGTH_SHORT);
         }

         this.activity.showPayCards(false);
         break;
      case BankCardActivity.MSG_NETWORK_ERROR:
         ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_message_net), Toast.LENGTH_SHORT);
         break;
      case 201:
         this.activity.withdrawHasCards = true;
         this.activity.showWithdrawCards(true, true);
         break;
      case 202:
         if(message.obj != null && !TextUtils.isEmpty(message.obj.toString())) {
            String errorText = message.obj.toString();
            ToastUtil.showToast(this.activity, errorText, Toast.LENGTH_SHORT);
         }

         this.activity.showWithdrawCards(false, false);
         break;
      case 303:
         // obj must be a String; a null or empty id is ignored and nothing is refreshed.
         String payCardId = (String)message.obj;
         if(!TextUtils.isEmpty(payCardId)) {
            // The id is stored in the data store first, before refreshWithdrawCards runs.
            this.activity.dataStore.getDataStore().put("pay.delBankCardId", payCardId);
            this.activity.refreshWithdrawCards();
         }
         break;
      case 304:
         String bankCardId = (String)message.obj;
         if(!TextUtils.isEmpty(bankCardId)) {
            // Same as 303 but with a different key and reloadWithdrawCards.
            this.activity.dataStore.getDataStore().put("delBankCardId", bankCardId);
            this.activity.reloadWithdrawCards();
         }
      }

   }
}
