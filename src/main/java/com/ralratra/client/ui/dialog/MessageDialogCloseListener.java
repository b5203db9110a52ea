/*
 * Click handler whose single step is dismissIfShowing on the MessageDialog received in its
 * constructor.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

final class MessageDialogCloseListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageDialogCloseListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissIfShowing();
    }
}
