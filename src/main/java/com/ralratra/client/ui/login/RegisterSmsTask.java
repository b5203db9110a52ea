package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

class RegisterSmsTask implements Runnable {
    final RegPasswordActivity activity;

    RegisterSmsTask(RegPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The dialog is dismissed only after loadAccountInfo returns on this worker thread.
        activity.dataStore.loadAccountInfo(activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
