package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

class RegisterTask implements Runnable {
    final RegPasswordActivity activity;

    RegisterTask(RegPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The dialog is dismissed only after register returns on this worker thread.
        activity.dataStore.register(activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
