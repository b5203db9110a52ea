/*
 * Click handler whose only action is to call dismissIfShowing on the MessageDialog it was
 * constructed with.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    CancelClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissIfShowing();
    }
}
