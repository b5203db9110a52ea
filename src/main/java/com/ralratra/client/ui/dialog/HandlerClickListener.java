/*
 * Click handler that sends an empty message with what 1004 to the given Handler and then calls
 * dismissIfShowing on the MessageDialog.
 */
package com.ralratra.client.ui.dialog;

import android.os.Handler;
import android.view.View;

final class HandlerClickListener implements View.OnClickListener {
    final Handler handler;
    final MessageDialog dialog;

    HandlerClickListener(Handler handler, MessageDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        handler.sendEmptyMessage(1004);
        dialog.dismissIfShowing();
    }
}
