/*
 * Records an event when a touch starts on its view.
 */
package com.ralratra.client.ui.bank;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class AddBankCardInputTouchListener implements View.OnTouchListener {
   final AddBankCardActivity activity;

   AddBankCardInputTouchListener(AddBankCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Only ACTION_DOWN is counted, so one gesture yields one event.
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
         EventTracker.trackEventById(this.activity, 300711, "");
      }
      // Returning false leaves the touch unconsumed, so the view still handles it normally.
      return false;
   }
}
