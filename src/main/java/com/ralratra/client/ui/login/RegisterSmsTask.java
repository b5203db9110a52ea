package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

class RegisterSmsTask implements Runnable {
    final RegPasswordActivity activity;

    RegisterSmsTask(RegPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The dialog is dismissed only after sendRegisterSms returns on this worker thread.
        activity.dataStore.sendRegisterSms(activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
