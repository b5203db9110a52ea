/*
 * Click handler that performs one action: dismissIfShowing on the MessageDialog passed to its
 * constructor.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

final class SimpleDismissListener implements View.OnClickListener {
    final MessageDialog dialog;

    SimpleDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissIfShowing();
    }
}
