/*
 * Click handler whose only action is calling dismissIfShowing on its ProtectionDialog.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

class ProtectionCloseListener implements View.OnClickListener {

  final ProtectionDialog dialog;

  ProtectionCloseListener(final ProtectionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismissIfShowing();
  }
}
