/*
 * Click listener that starts LoginActivity through ActivityNavigator, passing true as the last
 * argument, then dismisses its dialog. It does not finish the lock-pattern activity.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.common.util.ActivityNavigator;

class ForgotPatternLoginListener implements View.OnClickListener {
	
	final LockPatternActivity activity;

	final DialogHelper dialog;

	ForgotPatternLoginListener(final LockPatternActivity activity,
			final DialogHelper dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity, LoginActivity.class,true);
        dialog.dismissDialog();
    }
}
