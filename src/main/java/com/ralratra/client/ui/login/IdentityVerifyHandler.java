/*
 * Handles result messages for the ID5 screen on the looper it was created on, opening
 * RegSuccessActivity with a null bundle when message 106 arrives under the condition below. The
 * final true argument is passed straight to ActivityNavigator.
 */
package com.ralratra.client.ui.login;

import android.os.Handler;
import android.os.Message;

import com.ralratra.common.util.ActivityNavigator;

class IdentityVerifyHandler extends Handler {
    final ID5Activity activity;

    IdentityVerifyHandler(final ID5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 106:
                // Only 106 acts, and only while activity.backBlocked is true; otherwise the message
                // is dropped.
                if (activity.backBlocked) ActivityNavigator.startActivityWithBundle(activity, null, RegSuccessActivity.class, true);
                break;
            default:
                break;
        }
    }
}
