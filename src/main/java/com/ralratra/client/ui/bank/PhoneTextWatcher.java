package com.ralratra.client.ui.bank;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
   final AddBankCardActivity activity;

   PhoneTextWatcher(AddBankCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // Same rule as BankCardNumberWatcher: next is enabled only while both the phone number and
      // the card number are non-empty.
      if(!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(this.activity.bankCardEdit.getText().toString())) {
         this.activity.nextButton.setEnabled(true);
      } else {
         this.activity.nextButton.setEnabled(false);
      }
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
