package com.ralratra.client.ui.dialog;

import java.util.TimerTask;

/**
 * One-shot task that runs on the Timer's own thread, not the UI thread.
 */
class ShowKeyboardTask extends TimerTask {
    final CouponsDialog dialog;

    ShowKeyboardTask(CouponsDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.inputMethodManager.showSoftInput(dialog.couponEdit, 0);
    }
}
