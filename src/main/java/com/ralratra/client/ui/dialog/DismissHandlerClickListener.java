/*
 * Click handler that closes a MessageDialog and notifies a Handler with a message whose what is
 * MoreFragment.MESSAGE_TYPE.
 */
package com.ralratra.client.ui.dialog;

import android.os.Handler;
import android.view.View;

import com.ralratra.client.ui.fragment.MoreFragment;

final class DismissHandlerClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    final Handler handler;

    DismissHandlerClickListener(MessageDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then sends MoreFragment.MESSAGE_TYPE.
        dialog.dismissIfShowing();
        // sendToTarget queues the message on the handler's looper, so the handler processes it
        // later and not inside this click.
        handler.obtainMessage(MoreFragment.MESSAGE_TYPE).sendToTarget();
    }
}
