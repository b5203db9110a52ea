/*
 * Watches the withdraw card number field: clears the chosen bank when it empties, hides the arrow
 * and prompt for short input, and starts a bank lookup when the text first grows to seven
 * characters.
 */
package com.ralratra.client.ui.bank;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.FormatUtils;

class AddWithDrawBankCardWatcher implements TextWatcher {
   final AddWithDrawBankActivity activity;
   /**
    * Text length before the latest edit, set in beforeTextChanged, which runs before
    * afterTextChanged for each edit.
    */
   int previousLength;

   AddWithDrawBankCardWatcher(AddWithDrawBankActivity activity) {
      this.activity = activity;
      this.previousLength = 0;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      if(TextUtils.isEmpty(editable) || editable.length() <= 0) {
         this.activity.clearBank();
      }

      // Below seven characters, the arrow and prompt are hidden.
      if(editable.length() < 7 && this.activity.arrowImage.getVisibility() == View.VISIBLE) {
         this.activity.arrowImage.setVisibility(View.INVISIBLE);
         this.activity.promptView.setVisibility(View.GONE);
      } else if(editable.length() == 7 && this.previousLength < 7 && NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity())) {
         // enough digits typed to look up the card's bank
         String cardBin = FormatUtils.removeSpaces(editable.toString());
         // The lookup fires only when growing into length seven, e.g. 6 to 7; deleting from 8 to
         // 7, pasting past 7 or being offline starts none, and the whole text minus spaces is
         // stored.
         this.activity.dataCache.getDataStore().put("cardBin", cardBin);
         this.activity.startQueryTask();
      }

   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      this.previousLength = text.length();
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
