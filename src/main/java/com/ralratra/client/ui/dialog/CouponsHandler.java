/*
 * Carries out the coupon dialog's UI actions for messages sent to its handler. what 1 shows
 * msg.obj's text in the message line, so such a message needs a non-null obj. what 0 hides the
 * soft keyboard from the coupon field and closes the dialog, and any other code is ignored.
 */
package com.ralratra.client.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CouponsHandler extends Handler {

    final CouponsDialog dialog;

    CouponsHandler(CouponsDialog pop) {
        dialog = pop;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            dialog.messageView.setVisibility(View.VISIBLE);
            dialog.messageView.setText(msg.obj.toString());
            break;

        case 0:
            dialog.inputMethodManager.hideSoftInputFromWindow(dialog.couponEdit.getWindowToken(), 0);
            dialog.close();
            break;

        default:

            break;
        }
    }
}
