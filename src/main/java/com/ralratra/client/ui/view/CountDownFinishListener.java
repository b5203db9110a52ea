package com.ralratra.client.ui.view;

/**
 * 倒计时结束的回调。
 */
public interface CountDownFinishListener {
    void onCountDownFinish();
}
