/*
 * Dismisses RegisterDialog, then sends an empty message with what = 4 to the handler, which
 * handles it later on its looper.
 */
package com.ralratra.client.ui.dialog;

import android.os.Handler;
import android.view.View;

final class CancelMessageListener implements View.OnClickListener
{
    final RegisterDialog dialog;
    final Handler handler;

    CancelMessageListener(RegisterDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismissIfShowing();
        handler.obtainMessage(4).sendToTarget();
    }
}
