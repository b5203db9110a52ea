package com.ralratra.client.ui.bank;

import android.view.ViewTreeObserver;

/**
 * On each layout pass, stores the error layout's y position in the window in topOffset.
 */
class AddBankCardLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final AddBankCardActivity activity;

   AddBankCardLocationListener(AddBankCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGlobalLayout() {
      int[] location = new int[2];
      this.activity.errorLayout.getLocationInWindow(location);
      // Index 1 is y; the x value in index 0 is ignored.
      this.activity.topOffset = location[1];
   }
}
