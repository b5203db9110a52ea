package com.ralratra.client.ui.view;

/**
 * 倒计时每次跳动的回调，由 SaleCountDownTimer 在更新按钮文字之后调用。
 */
public interface CountDownListener {
    void onCountDownTick(long millisUntilFinished);
}
