package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

class InviteCodeHideTask implements Runnable {
    final RegPasswordActivity activity;

    InviteCodeHideTask(RegPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The dialog is dismissed only after sendRegisterSms returns on this worker thread.
        activity.dataStore.sendRegisterSms(activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
