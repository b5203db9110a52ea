/*
 * Runs the registration check on activity.dataManager, passing activity.handler for the result,
 * then closes the shared progress dialog after that call returns.
 */
package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

class CheckMobileRunnable implements Runnable {
    final RegVerifyActivity activity;

    CheckMobileRunnable(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataManager.verifyRegistration(activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
