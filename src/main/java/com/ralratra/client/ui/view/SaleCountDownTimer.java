package com.ralratra.client.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 开售倒计时：在按钮上显示距开售的剩余时间，每次跳动后通知 CountDownListener，结束时通知
 * CountDownFinishListener。
 */
public class SaleCountDownTimer {

    private final Context context;
    private final Button button;
    private final long millisInFuture;
    private final long countDownInterval;
    private CountDownTimer timer;
    private CountDownListener tickListener;
    private CountDownFinishListener finishListener;

    public SaleCountDownTimer(Context context, Button button, long millisInFuture, long countDownInterval) {
        this.context = context;
        this.button = button;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnTickListener(CountDownListener listener) {
        this.tickListener = listener;
    }

    public void setOnFinishListener(CountDownFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * 注册跳动回调；若它同时实现 CountDownFinishListener，也在结束时通知它。
     */
    public void setCountDownListener(CountDownListener listener) {
        this.tickListener = listener;
        if (listener instanceof CountDownFinishListener) {
            this.finishListener = (CountDownFinishListener) listener;
        }
    }

    public void startTimer() {
        stopTimer();
        // 倒计时期间按钮不可点
        button.setEnabled(false);
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(formatCountDown(context, millisUntilFinished));
                if (tickListener != null) {
                    tickListener.onCountDownTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                button.setEnabled(true);
                if (finishListener != null) {
                    finishListener.onCountDownFinish();
                }
            }
        };
        timer.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 两天及以上显示“N天后开售”，否则显示“时:分:秒后开售”，例如 3725000 ms 为 "01:02:05后开售"。
     */
    public static String formatCountDown(Context context, long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        if (days >= 2) {
            return days + "天后开售";
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return String.format("%02d:%02d:%02d后开售", hours, minutes, secs);
    }
}
