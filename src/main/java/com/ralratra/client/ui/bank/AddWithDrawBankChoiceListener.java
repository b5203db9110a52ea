/*
 * When a bank is picked from a choice dialog, shows the name at the same index in the bank string
 * array.
 */
package com.ralratra.client.ui.bank;

import android.content.DialogInterface;

import com.ralratra.client.R;

class AddWithDrawBankChoiceListener implements DialogInterface.OnClickListener {
   final AddWithDrawBankActivity activity;

   AddWithDrawBankChoiceListener(AddWithDrawBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      this.activity.bankNameView.setText(this.activity.getResources().getStringArray(R.array.bank)[which]);
   }
}
