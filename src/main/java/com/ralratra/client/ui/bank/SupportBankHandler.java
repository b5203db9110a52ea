/*
 * Shows the supported bank list on code 145; on a network error it toasts and closes the screen.
 * Other codes are ignored.
 */
package com.ralratra.client.ui.bank;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.common.util.ToastUtil;

class SupportBankHandler extends Handler {
   final SupportBankActivity activity;

   SupportBankHandler(SupportBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case SupportBankActivity.MSG_NETWORK_ERROR:
         ToastUtil.showToastResId(this.activity, R.string.toast_message_net, Toast.LENGTH_SHORT);
         // Falls into default, which only breaks, so showBankList is not reached.
         this.activity.finish();
      default:
         break;
      case 145:
         this.activity.showBankList();
      }

   }
}
