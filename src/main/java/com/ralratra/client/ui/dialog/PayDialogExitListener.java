/*
 * Handles the PayDialog close icon. It logs an event whose id depends on the special-flow and
 * withdraw flags, adds a labelled event when the dialog's context is the withdraw activity, and
 * then dismisses the dialog.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.Logger;

class PayDialogExitListener implements View.OnClickListener {
  private final PayDialog dialog;

  PayDialogExitListener(PayDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // isSpecialFlow takes precedence; isWithdraw is only consulted when it is false.
    if (dialog.isSpecialFlow) {
      EventTracker.trackEventById(dialog.context, 280712, "");
    }
    else {
      if (dialog.isWithdraw) {
        EventTracker.trackEventById(dialog.context, 300807, "");
      }
      else {
        EventTracker.trackEventById(dialog.context, 301207, "");
      }
    }

    // Matches the context's class by its exact name string, so a subclass of that activity does
    // not match.
    if (dialog.context.getClass().getName().equals("com.ralratra.client.ui.account.WithdrawActivity")) {
      Logger.logDebug("提现填写短信验证码", dialog.context.getClass().getName());
      EventTracker.trackEventCodeWithLabel(dialog.context, 1305, "提现填写短信验证码-关闭");
    }
    dialog.dismissIfShowing();
  }
}
