/*
 * Click handler for a dialog over RegVerifyActivity. It closes the dialog, may reopen the login
 * screen depending on LoginActivity's static login state, and finishes the verify activity in
 * every case.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.login.RegVerifyActivity;
import com.ralratra.common.util.ActivityNavigator;

final class LoginRedirectClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    final RegVerifyActivity activity;

    LoginRedirectClickListener(MessageDialog dialog, RegVerifyActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissIfShowing();
        // Only state 5 or STATE_NONE reopens LoginActivity, after removeAbove is called on the
        // ActivityStack singleton. Any other state just falls through to finish().
        if (LoginActivity.getLoginState() == 5 || LoginActivity.getLoginState() == LoginActivity.STATE_NONE) {
            ActivityStack.getInstance().removeAbove(LoginActivity.class);
            ActivityNavigator.startActivity(activity, LoginActivity.class);
        }
        activity.finish();
    }
}
