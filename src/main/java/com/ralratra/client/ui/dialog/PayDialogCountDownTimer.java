/*
 * Drives a PayDialog's get-code button. While counting, it blocks resending and shows the seconds
 * left; when finished, it restores the idle colour, label and background and sets
 * PayDialog.canResend back to true.
 */
package com.ralratra.client.ui.dialog;

import android.os.CountDownTimer;

import com.ralratra.client.R;

class PayDialogCountDownTimer extends CountDownTimer {
  private final PayDialog dialog;
  public PayDialogCountDownTimer(PayDialog dialog, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.dialog = dialog;
  }

  /**
   * 定时器结束
   */
  @Override
  public void onFinish() {
    // Static flag shared by every PayDialog, read through canResend().
    PayDialog.canResend = true;
    dialog.codeText.setTextColor(dialog.idleColor);
    dialog.codeText.setText(R.string.dialog_get_code);
    dialog.codeText.setBackgroundResource(R.drawable.captcha_normal);
  }

  /**
   * 定时器每隔一个countDownInterval时间自动调用一次它
   *
   * @param millisUntilFinished
   *          当前剩余的时间millisUntilFinished
   */
  @Override
  public void onTick(long millisUntilFinished) {
    PayDialog.canResend = false;
    dialog.codeText.setBackgroundResource(R.drawable.captcha_click);
    dialog.codeText.setTextColor(dialog.countingColor);
    // Integer division drops the fraction, so 42999 ms left shows "倒计时42s".
    dialog.codeText.setText("倒计时" + (millisUntilFinished / 1000) + "s");
  }

}
