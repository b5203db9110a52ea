/*
 * Handles identity-change results on the looper it is bound to. Message 10086 makes the user
 * stored under "ChangeUser" in activity.dataStore the application's user, then shows request-code
 * dialog 2; 10087 shows a failure dialog with the text of msg.obj, skipped when obj is null; other
 * codes are ignored.
 */
package com.ralratra.client.ui.login;

import android.os.Handler;
import android.os.Message;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.entities.User;
import com.ralratra.client.ui.dialog.DialogHelper2;

class IdentityChangeHandler extends Handler {

    final IdentityChangeActivity activity;

    IdentityChangeHandler(final IdentityChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10086:
                RalraTraApplication.getInstance().setUser((User) activity.dataStore.getDataStore().get("ChangeUser"));
                DialogHelper2.showRequestCodeDialog(activity, 2);
                break;
            case 10087:
                if (msg.obj != null)
                    DialogHelper2.showRequestFailedDialog(activity, msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
