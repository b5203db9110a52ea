/*
 * Timer task that, when it fires, clears the static exitPending flag on MainFragmentActivity.
 */
package com.ralratra.client.ui;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final MainFragmentActivity activity;

    ResetFlagTask(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainFragmentActivity.exitPending = false;
    }
}
