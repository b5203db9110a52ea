/*
 * Maps result codes from the withdraw bank list load to toasts, closing the screen, or showing the
 * list; unknown codes are ignored.
 */
package com.ralratra.client.ui.bank;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;

class SupportWithdrawBankHandler extends Handler {
   final SupportWithdrawBankActivity activity;

   SupportWithdrawBankHandler(SupportWithdrawBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      // MSG_NETWORK_ERROR and MSG_EMPTY_LIST both close the screen after their toast. 145 shows
      // the list. 1003 shows server text.
      switch(message.what) {
      case SupportWithdrawBankActivity.MSG_NETWORK_ERROR:
         ToastUtil.showToastResId(this.activity, R.string.toast_message_net, Toast.LENGTH_SHORT);
         // The break keeps the empty-list toast from also showing.
         this.activity.finish();
         break;
      case SupportWithdrawBankActivity.MSG_EMPTY_LIST:
         ToastUtil.showToastResId(this.activity, R.string.toast_message_nodata, Toast.LENGTH_SHORT);
         this.activity.finish();
         break;
      // 145 is the code SupportWithdrawBankTask passes to loadWithdrawBanks.
      case 145:
         this.activity.showBankList();
         break;
      case 1003:
         // A non-empty server text is shown as is; the screen stays open in either branch.
         if(message.obj != null && !TextUtils.isEmpty(message.obj.toString())) {
            ToastUtil.showToast(this.activity, message.obj.toString(), Toast.LENGTH_SHORT);
         } else {
            // With no server text, a fixed message is logged and the generic bank support error is
            // shown instead.
            Logger.logError("SupportWithdrawBankActivity", "\u670d\u52a1\u5668-\u672a\u77e5\u9519\u8bef\uff01");
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.bank_support_error), Toast.LENGTH_SHORT);
         }
      }

   }
}
