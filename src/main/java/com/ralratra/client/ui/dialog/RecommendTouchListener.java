/*
 * Closes the RecommendDialog on any touch of its content view, without consuming the event.
 */
package com.ralratra.client.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

class RecommendTouchListener implements View.OnTouchListener {

  private final RecommendDialog dialog;

  RecommendTouchListener(RecommendDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Every action, including the first ACTION_DOWN, calls dismiss; after the first call popup is
    // null, so the rest do nothing.
    dialog.dismiss();
    return false;
  }
}
