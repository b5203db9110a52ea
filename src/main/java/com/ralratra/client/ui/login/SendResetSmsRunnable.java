/*
 * Requests the reset SMS through activity.dataManager, with results going to activity.handler, and
 * closes the shared progress dialog after the request call returns.
 */
package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

class SendResetSmsRunnable implements Runnable {
    final YZMCheckActivity activity;

    SendResetSmsRunnable(final YZMCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataManager.sendResetSms(activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
