/*
 * Closes the RecommendDialog on the back key and consumes it; any other key returns false and
 * passes on.
 */
package com.ralratra.client.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

class RecommendKeyListener implements View.OnKeyListener{

  private final RecommendDialog dialog;
  RecommendKeyListener(RecommendDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean result = false;
    // Both the down and the up event of back reach this branch; the second dismiss finds popup
    // null and does nothing.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dialog.dismiss();
      result = true;
    }
    return result;
  }
  
}
