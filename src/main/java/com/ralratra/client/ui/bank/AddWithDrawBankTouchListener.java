/*
 * Records an analytics event when a touch starts on its view.
 */
package com.ralratra.client.ui.bank;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class AddWithDrawBankTouchListener implements View.OnTouchListener {
   final AddWithDrawBankActivity activity;

   AddWithDrawBankTouchListener(AddWithDrawBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Only ACTION_DOWN counts, giving one event per gesture.
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
         EventTracker.trackEventById(this.activity, 301221, "");
      }
      // Returning false leaves the touch unconsumed for the view's own handling.
      return false;
   }
}
