package com.ralratra.client.ui.dialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot task that runs on the Timer's own thread, not the UI thread. It then cancels that
 * Timer, so its thread ends.
 */
class ShowKeyboardTask extends TimerTask {
    final CouponsDialog dialog;
    final Timer timer;

    ShowKeyboardTask(CouponsDialog dialog, Timer timer) {
        this.dialog = dialog;
        this.timer = timer;
    }

    public void run() {
        dialog.inputMethodManager.showSoftInput(dialog.couponEdit, 0);
        timer.cancel();
    }
}
