/*
 * Turns login outcomes, posted as MSG_LOGIN_ codes, into UI on the lock-pattern screen, and opens
 * the verification screen on MSG_SHOW_VERIFY_DIALOG. Error and failure both reset the drawn
 * pattern. On error it shows a toast and routes onward. On failure it first clears the local user,
 * then shows the retry dialog, or toasts and routes if there is no message text. On success it
 * opens the main screen and may queue a second message to itself.
 */
package com.ralratra.client.ui.lockPattern;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.ui.login.ID5DialogActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;

class LockPatternHandler extends Handler {
    final LockPatternActivity activity;

    LockPatternHandler(LockPatternActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LockPatternActivity.MSG_LOGIN_ERROR:
                activity.patternView.resetPattern();
                // A null or empty obj counts as no message: the error is logged and a generic
                // toast is shown instead.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtil.showToast(activity, msg.obj.toString(), ToastUtil.durationMillis);
                } else {
                    Logger.logError("error", "服务器-未知错误:只有code.没有msg");
                    ToastUtil.showToast(activity, "服务器未知错误！", ToastUtil.durationMillis);
                }

                activity.dataManager.routeAfterLogin();

                ActivityNavigator.applySlideLeftTransition(activity);

                break;
            case LockPatternActivity.MSG_LOGIN_FAILED:
                // Cleared before the branch, so the local user is gone whichever way the failure
                // is shown.
                RalraTraApplication.getInstance().clearLocalUser();
                activity.patternView.resetPattern();
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    activity.showLoginFailedDialog(msg.obj.toString());
                } else {
                    ToastUtil.showToast(activity, "服务器未知错误！", ToastUtil.durationMillis);
                    activity.dataManager.routeAfterLogin();

                    ActivityNavigator.applySlideLeftTransition(activity);
                }

                break;
            case LockPatternActivity.MSG_LOGIN_OK: {
                // 跳转到主页
                ActivityNavigator.openMainWithTab(activity, 0);

                ActivityNavigator.applySlideLeftTransition(activity);

                // loginData is read after navigation to the main tab has started. An
                // isShowVerifyBox of "1" queues MSG_SHOW_VERIFY_DIALOG, which is handled after
                // this message returns, not inline.
                LoginData mLoginData = (LoginData) activity.dataManager.getDataStore().get("loginData");
                if ("1".equals(mLoginData.getIsShowVerifyBox())) {
                    activity.handler.obtainMessage(LockPatternActivity.MSG_SHOW_VERIFY_DIALOG).sendToTarget();
                }
            }
            break;

            case LockPatternActivity.MSG_SHOW_VERIFY_DIALOG:
                ActivityNavigator.startActivityWithBundle(activity, null, ID5DialogActivity.class, true);
                break;
        }
    }
}
