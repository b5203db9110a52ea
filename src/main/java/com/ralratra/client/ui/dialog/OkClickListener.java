/*
 * Click handler that only calls dismissIfShowing on the MessageDialog it holds and takes no other
 * action.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

final class OkClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    OkClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissIfShowing();
    }
}
