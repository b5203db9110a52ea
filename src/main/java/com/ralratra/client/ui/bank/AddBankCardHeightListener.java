/*
 * On each global layout, copies the error layout's height into a static offset shared by every
 * AddBankCardActivity instance.
 */
package com.ralratra.client.ui.bank;

import android.view.ViewTreeObserver;

class AddBankCardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final AddBankCardActivity activity;

   AddBankCardHeightListener(AddBankCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGlobalLayout() {
      AddBankCardActivity.slideOffset = this.activity.errorLayout.getHeight();
   }
}
