/*
 * Left-button handler of the login-failed dialog built in
 * LockPatternActivity.showLoginFailedDialog. It routes onward through the activity's dataManager,
 * then dismisses that dialog.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;

class LoginFailDismissListener implements View.OnClickListener {

    final LockPatternActivity activity;
    final DialogHelper dialog;

    LoginFailDismissListener(LockPatternActivity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.dataManager.routeAfterLogin();
        dialog.dismissDialog();
    }
}
