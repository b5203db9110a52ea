/*
 * Dispatches result codes posted to the withdraw bank screen: toasts for errors, the bank chooser,
 * card bin results, and a bank check that either asks for confirmation or submits the card
 * directly.
 */
package com.ralratra.client.ui.bank;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.entities.CardBin;
import com.ralratra.client.entities.json.CardBinResp;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;

class AddWithDrawBankHandler extends Handler {
   final AddWithDrawBankActivity activity;

   AddWithDrawBankHandler(AddWithDrawBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      // Passes the card bin result to the activity.
      case 6:
         this.activity.applyCardBinResult();
         break;
      case AddWithDrawBankActivity.MSG_NETWORK_ERROR:
         ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_message_net), Toast.LENGTH_SHORT);
         break;
      case AddWithDrawBankActivity.MSG_LOAD_BANKS:
         this.activity.chooseBank();
         break;
      case AddWithDrawBankActivity.MSG_NO_BANKS:
         ToastUtil.showToast(this.activity, this.activity.getString(R.string.bank_add_whith_nodata), Toast.LENGTH_SHORT);
         break;
      // A non-empty server text is shown as a toast; otherwise a fixed message is logged and a
      // generic error toast shown.
      case 1003:
         if(message.obj != null && !TextUtils.isEmpty(message.obj.toString())) {
            ToastUtil.showToast(this.activity, message.obj.toString(), Toast.LENGTH_SHORT);
         } else {
            Logger.logError("error", "\u670d\u52a1\u5668-\u672a\u77e5\u9519\u8bef\uff01");
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.bank_support_error), Toast.LENGTH_SHORT);
         }
         break;
      case 1004:
         // The CardBinResp must already be in the data store under this key when 1004 arrives.
         CardBin data = ((CardBinResp)this.activity.dataCache.getDataStore().get("CardBinResp")).getData();
         if(data != null && "true".equals(data.getIsSupportWithdraw())) {
            String bankId = data.getBankId();
            // A withdraw-capable card whose non-empty bank id differs from the activity's bankId,
            // e.g. bankId A and card bank B, asks for confirmation instead of submitting.
            if(!TextUtils.isEmpty(bankId) && this.activity.bankId != null && !this.activity.bankId.equals(bankId)) {
               this.activity.showConfirmDialog(this.activity);
               break;
            }
         }
         // no bank mismatch: fall through and submit directly
      case 1005:
         // Hides the keyboard, then builds and submits as the confirm listener does.
         this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.cardNumEdit.getWindowToken(), 0);
         this.activity.buildBankInfo();
         this.activity.submitBank();
      }

   }
}
