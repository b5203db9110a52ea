/*
 * Records an analytics event when a touch starts on its view, without consuming the touch.
 */
package com.ralratra.client.ui.bank;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class AddBankCardTouchListener implements View.OnTouchListener {
   final AddBankCardActivity activity;

   AddBankCardTouchListener(AddBankCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Checking only ACTION_DOWN keeps moves and lifts from adding events.
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
         EventTracker.trackEventById(this.activity, 300710, "");
      }
      return false;
   }
}
