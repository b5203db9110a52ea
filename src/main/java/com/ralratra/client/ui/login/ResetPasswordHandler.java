/*
 * Handles the two stages after a password reset on the handler's looper. Message 1 records the
 * completion event, shows a success toast, clears FindPasswordActivity.isShowImage and calls
 * activity.submitNewPassword(); message 2 opens LockPatternActivity in skippable setup mode and
 * closes the reset screens and the login screen. Other codes are ignored.
 */
package com.ralratra.client.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ToastUtil;

class ResetPasswordHandler extends Handler {
    final ResetPasswardActivity activity;

    ResetPasswordHandler(final ResetPasswardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                EventTracker.trackEventCodeWithLabel(activity, 261007,
                        (String) activity.getResources().getText(R.string.find_psw_complete));
                ToastUtil.showToast(activity, "密码重置成功", ToastUtil.durationMillis);
                FindPasswordActivity.isShowImage = false;
                activity.submitNewPassword();
                break;
            case 2:
                Bundle mbun = new Bundle();
                // The mode travels in the bundle under "LockPattern_status", the key this handler
                // passes to LockPatternActivity.
                mbun.putInt("LockPattern_status", LockPatternActivity.MODE_SETUP_SKIPPABLE);
                ActivityNavigator.startActivityWithBundle(activity, mbun, LockPatternActivity.class, false);
                // The earlier screens are finished only after the new activity has been started,
                // and this activity finishes last, so going back from the lock pattern screen does
                // not land in the reset flow.
                ActivityStack.getInstance().finishActivityByClass(FindPasswordActivity.class);
                ActivityStack.getInstance().finishActivityByClass(IdentityNumberCheckActivity.class);
                ActivityStack.getInstance().finishActivityByClass(YZMCheckActivity.class);
                ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
                activity.finish();
                break;
        }
    }
}
