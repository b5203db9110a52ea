/*
 * MessageDialog subclass. Its dismissal first finishes the owning activity when that is an
 * IdentityChangeActivity, then runs the base dismissal. It consumes the back key so the key never
 * closes it. showForRiskType only starts the base countdown.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import com.ralratra.client.ui.login.IdentityChangeActivity;

final class IdentityChangeDialog extends MessageDialog
{
    final Activity activity;

    IdentityChangeDialog(Context context, int id, Activity activity)
    {
        super(context, id);
        this.activity = activity;
    }

    @Override
    public void dismissIfShowing()
    {
        // instanceof is false for null, so a null activity is simply skipped.
        if ((this.activity instanceof IdentityChangeActivity)) {
            this.activity.finish();
        }
        super.dismissIfShowing();
    }

    /**
     * 申请提交后显示倒计时提示，seconds 秒后自动关闭（关闭时结束 IdentityChangeActivity）。
     */
    public void showForRiskType(int seconds)
    {
        startCountdown(seconds);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Swallowing the back key keeps it from closing the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }
}
