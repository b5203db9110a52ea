/*
 * On click, saves the local user through the application singleton, then finishes the lock-pattern
 * activity.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.client.RalraTraApplication;

class ExitAppListener implements View.OnClickListener {
	
	final LockPatternActivity activity;

	ExitAppListener(final LockPatternActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public void onClick(View v) {
    	RalraTraApplication.getInstance().persistLocalUser();
    	activity.finish();    	
    }
}
