/*
 * Runs loginAfterReset on activity.dataManager with activity.handler for the result, then
 * dismisses the shared progress dialog once that call has returned.
 */
package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

class ResetPasswordLoginRunnable implements Runnable {

    final ResetPasswardActivity activity;

    ResetPasswordLoginRunnable(final ResetPasswardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataManager.loginAfterReset(activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
