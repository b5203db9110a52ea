package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;

class LoginFailDismissListener implements View.OnClickListener {

    final LockPatternActivity activity;
    final DialogHelper dialog;

    LoginFailDismissListener(LockPatternActivity value, DialogHelper value1) {
        activity = value;
        dialog = value1;
    }

    @Override
    public void onClick(View v) {
        // Declining to log in again still continues the post-login route, then closes the dialog.
        activity.dataManager.routeAfterLogin();
        dialog.dismissDialog();
    }
}
