/*
 * Reacts to registration check results on the handler's looper: message 2008 shows the
 * account-exists dialog, 109 opens RegPasswordActivity with the final argument false, and any
 * other code is ignored.
 */
package com.ralratra.client.ui.login;

import android.os.Handler;
import android.os.Message;

import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.client.ui.dialog.DialogHelper2;

class RegVerifyHandler extends Handler {
    final RegVerifyActivity activity;

    RegVerifyHandler(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2008:
                DialogHelper2.showAccountExistsDialog(activity);
                break;
            case 109:
                ActivityNavigator.startActivity(activity, RegPasswordActivity.class, false);
                break;
            default:
                break;
        }
    }
}
