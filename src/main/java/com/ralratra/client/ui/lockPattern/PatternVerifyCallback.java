/*
 * Receives the pattern view's results and drives the lock-pattern activity from them.
 * onVerifyResult handles setup: result 1 stores the first drawing's points in the activity's
 * cellSelected array and asks for a second drawing. Any other result sends the drawing to
 * checkConfirmPattern. onStatusResult acts on a matched pattern according to the mode. A failed
 * match and an ok retry result both go to handleWrongAttempt.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.view.LocusPassWordView;
import com.ralratra.client.ui.view.PatternCompleteListener;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ToastUtil;

class PatternVerifyCallback implements PatternCompleteListener {

    final LockPatternActivity activity;

    PatternVerifyCallback(final LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyResult(final int result,final String cells, final String circle) {
        // Only the value 1 takes the first-drawing path; every other value is treated as the
        // confirming drawing.
        if (result == 1) {
            if (activity.mode == LockPatternActivity.MODE_CREATE) {
                EventTracker.trackEventById(activity, 300931, "");
            }
            activity.clearCells();
            // 记录首次绘制选中的点，等待再次确认
            final String[] circles = circle.split(",");
            for (int m = 0; m < circles.length; ++m) {
                // circle is read as comma-separated cell indexes: "0,4,8" marks cellSelected[0],
                // [4] and [8].
                final int i = Integer.parseInt(circles[m]);
                activity.cellSelected[i] = true;
            }

            activity.patternView.clearPassword(0L);
            activity.showTip("请再次绘制解锁图案");
            activity.showLeftButton("重新设置密码",activity.retryClickListener);

        } else {

            if (activity.mode == LockPatternActivity.MODE_CREATE) {
                EventTracker.trackEventById(activity, 300932, "");
            }
            // checkConfirmPattern receives both strings before resetState resets the view.
            activity.checkConfirmPattern(cells,circle);
            activity.patternView.resetState();
        }

    }

    @Override
    public void onStatusResult(final boolean status, final int statusCode) {
        // status true means the pattern matched. MODE_VERIFY_UNLOCK logs in, MODE_DISABLE turns the
        // gesture password off, and MODE_CHANGE starts drawing a new one.
        if (status) {
            // MODE_VERIFY_UNLOCK: touch is turned off around resetState so no further drawing is
            // taken while the login runs.
            if (activity.mode == LockPatternActivity.MODE_VERIFY_UNLOCK) {
                activity.patternView.disableTouch();
                activity.patternView.resetState();
                activity.patternView.disableTouch();
                // 网络监测提示
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    // When online, the login state is set to STATE_NONE and the account info saved
                    // before requestLogin starts.
                    LoginActivity.setLoginState(LoginActivity.STATE_NONE);
                    activity.saveAccountInfo();
                    activity.requestLogin();
                } else {
                    // When offline, touch is turned back on so the user can draw again, and the
                    // data manager's login state is cleared.
                    ToastUtil.showToastResId(activity, R.string.toast_message_net, Toast.LENGTH_SHORT);
                    activity.patternView.enableTouch();
                    activity.dataManager.clearLoginState();
                }
            }else if (activity.mode == LockPatternActivity.MODE_DISABLE) {
                // MODE_DISABLE: after the event is logged, the application turns the hand password
                // off, a success toast is shown and the activity finishes.
                EventTracker.trackEventById(activity, 300934, "");
                RalraTraApplication.getInstance().disableHandPassword();
                ToastUtil.showSuccessToast(activity, "已关闭手势密码", R.drawable.ic_toast_img_duigou);
                activity.finish();
            } else if (activity.mode == LockPatternActivity.MODE_CHANGE) {
                // MODE_CHANGE: the old pattern matched, so the screen switches to drawing a new
                // one and the stored local password is saved as empty.
                activity.titleText.setText("修改手势密码");
                activity.showTip("绘制解锁图案");
                activity.clearCells();
                activity.leftButton.setVisibility(View.GONE);
                activity.patternView.resetPassword();
                LocusPassWordView.saveLocalPassword(activity, "");
            }

        } else {
            // On a mismatch, statusCode is passed on to handleWrongAttempt.
            activity.handleWrongAttempt(statusCode);
        }

    }

    @Override
    public void onRetryResult(final boolean ok, final int statusCode) {
        // When ok is true, statusCode goes through the same wrong-attempt handling as a failed
        // match.
        if (ok) {
            activity.handleWrongAttempt(statusCode);
        } else {
            // 点数不足4个时提示重新输入
            activity.showStyledTip("最少连接4个点，请重新输入",true);
        }
    }

}
