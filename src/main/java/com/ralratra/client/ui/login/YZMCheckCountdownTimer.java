/*
 * Counts down the resend cooldown for the code button. Each tick clears the static autoSendCode
 * flag, disables the button and shows the seconds left; onFinish sets the flag, re-enables the
 * button and shows the retry text.
 */
package com.ralratra.client.ui.login;

import android.os.CountDownTimer;

class YZMCheckCountdownTimer extends CountDownTimer {
    final YZMCheckActivity activity;

    public YZMCheckCountdownTimer(
            final YZMCheckActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        YZMCheckActivity.autoSendCode = true;
        activity.getYzmButton.setText("重新获取验证码");
        activity.getYzmButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        YZMCheckActivity.autoSendCode = false;
        activity.getYzmButton.setEnabled(false);
        // Single digits get a leading zero, so 9500 ms left shows as 09 and 12000 ms as 12.
        if (millisUntilFinished / 1000 >= 10) {
            activity.getYzmButton.setText((millisUntilFinished / 1000) + "秒后重新获取");
        } else {
            activity.getYzmButton.setText("0" + (millisUntilFinished / 1000) + "秒后重新获取");
        }
    }
}
