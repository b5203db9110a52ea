/*
 * TimerTask that, when it runs, sets the activity's static backPressed flag back to false.
 */
package com.ralratra.client.ui.lockPattern;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final LockPatternActivity activity;
    ResetFlagTask(final LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LockPatternActivity.backPressed = false;
    }
}
