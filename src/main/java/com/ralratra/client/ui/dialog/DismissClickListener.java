/*
 * Click handler that does nothing but call dismissIfShowing on the MessageDialog passed to its
 * constructor.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissIfShowing();
    }
}
