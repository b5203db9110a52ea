/*
 * Drives the get-code button's cooldown on the registration password screen. Each tick clears
 * activity.canGetCode and shows the whole seconds left with the pressed styling; onFinish sets
 * canGetCode back to true and restores the normal text, background and colour.
 */
package com.ralratra.client.ui.login;

import android.os.CountDownTimer;

import com.ralratra.client.R;

class RegPasswordCountdownTimer extends CountDownTimer {
    final RegPasswordActivity activity;

    public RegPasswordCountdownTimer(
            final RegPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.canGetCode = true;
        activity.getCodeButton.setText("获取验证码");
        activity.getCodeButton.setBackgroundResource(R.drawable.captcha_normal);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.new_color_5));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.canGetCode = false;
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.new_color_3));
        // Integer division truncates, so 59999 ms left is shown as 59s.
        activity.getCodeButton.setText("重新发送" + millisUntilFinished / 1000 + "s");
        activity.getCodeButton.setBackgroundResource(R.drawable.captcha_click);
    }
}
