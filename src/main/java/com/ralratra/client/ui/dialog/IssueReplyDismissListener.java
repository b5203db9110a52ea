/*
 * When an IssueReplyDialog is dismissed, finishes that dialog's host activity through
 * ActivityStack and then applies a slide-right transition to the same activity.
 */
package com.ralratra.client.ui.dialog;

import android.content.DialogInterface;

import com.ralratra.client.core.ActivityStack;
import com.ralratra.common.util.ActivityNavigator;

class IssueReplyDismissListener implements DialogInterface.OnDismissListener {
  private final IssueReplyDialog dialog;
  IssueReplyDismissListener(IssueReplyDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    // Uses the dialog field's activity, not the DialogInterface argument, which is only the dialog
    // itself.
    ActivityStack.getInstance().finishActivity(this.dialog.activity);
    ActivityNavigator.applySlideRightTransition(this.dialog.activity);
  }
}
