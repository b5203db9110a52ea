/*
 * Runnable that asks the activity's data manager to check the login code, passing true and the
 * activity's handler, then dismisses the shared progress dialog.
 */
package com.ralratra.client.ui.lockPattern;

import com.ralratra.common.util.ProgressDialogUtil;

class DelayedCallbackRunnable implements Runnable {
    final LockPatternActivity activity;
    DelayedCallbackRunnable(final LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dataManager.checkLoginCode(true,
                this.activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
