/*
 * Click handler whose only action is calling dismissIfShowing on its MessageDialog.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

final class CancelPopupListener implements View.OnClickListener {
    final MessageDialog dialog;

    CancelPopupListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissIfShowing();
    }
}
