/*
 * Logs one tracking event when the user presses down on the PayDialog code input. It picks the
 * event id from the special-flow and withdraw flags, with the same precedence as the exit
 * listener.
 */
package com.ralratra.client.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

class PayDialogTouchListener implements View.OnTouchListener {
  private final PayDialog dialog;
  PayDialogTouchListener(PayDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Only ACTION_DOWN counts, so one gesture logs once rather than on every move.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (dialog.isSpecialFlow) {
        EventTracker.trackEventById(dialog.context, 280714, "");
      }
      else {
        if (dialog.isWithdraw) {
          EventTracker.trackEventById(dialog.context, 300809, "");
        }
        else {
          EventTracker.trackEventById(dialog.context, 301209,"");
        }
      }
    }
    // Returning false leaves the event unconsumed, so the EditText still gets focus and input.
    return false;
  }
}
