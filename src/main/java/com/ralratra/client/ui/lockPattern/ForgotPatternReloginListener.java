/*
 * Re-login button of the forgot-pattern dialog. It logs an event only in MODE_DISABLE, saves an
 * empty local gesture password, opens LoginActivity, dismisses the dialog, sets the application as
 * logged out and finishes the lock-pattern activity.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.view.LocusPassWordView;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

class ForgotPatternReloginListener implements View.OnClickListener {
	
	/**
	 * Reaches the lock-pattern activity through the forgot-pattern listener that created it.
	 */
	final ForgotPatternListener outer;
	final DialogHelper dialog;

	ForgotPatternReloginListener(final ForgotPatternListener outer, final DialogHelper dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}
	
    @Override
	public void onClick(View v) {
    	if (outer.activity.mode == LockPatternActivity.MODE_DISABLE) {
    		EventTracker.trackEventById(outer.activity, 300938, "");
    	}
    	LocusPassWordView.saveLocalPassword(outer.activity, "");
    	ActivityNavigator.startActivity(outer.activity, LoginActivity.class);
    	dialog.dismissDialog();
    	RalraTraApplication.getInstance().setLoggedIn(false);
    	outer.activity.finish();
    }
}
