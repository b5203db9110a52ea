/*
 * Watches the card number field: enables next only when card number and phone are both filled,
 * hides the bank info for short input, and starts a bin lookup at seven characters.
 */
package com.ralratra.client.ui.bank;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.FormatUtils;

class BankCardNumberWatcher implements TextWatcher {
   final AddBankCardActivity activity;
   /**
    * Length before the latest edit, recorded by beforeTextChanged.
    */
   int previousLength;

   BankCardNumberWatcher(AddBankCardActivity activity) {
      this.activity = activity;
      this.previousLength = 0;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      if(!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(this.activity.phoneEdit.getText().toString())) {
         this.activity.nextButton.setEnabled(true);
      } else {
         this.activity.nextButton.setEnabled(false);
      }

      // Below seven characters, the bank info is hidden.
      if(editable.length() < 7 && this.activity.lineText.getVisibility() == View.INVISIBLE) {
         // hideBankInfo runs only while lineText is INVISIBLE.
         this.activity.hideBankInfo();
      } else if(editable.length() == 7 && this.previousLength <= 7 && NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity())) {
         // enough digits typed to look up the card's bank
         String cardBin = FormatUtils.removeSpaces(editable.toString());
         // Also fires when a seven-character text is replaced at the same length, since
         // previousLength may equal 7; deleting from 8 to 7 does not, and offline no lookup
         // starts.
         this.activity.dataStore.getDataStore().put("cardBin", cardBin);
         this.activity.startBinQuery();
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
