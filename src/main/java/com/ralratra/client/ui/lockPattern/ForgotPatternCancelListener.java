package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.common.util.EventTracker;

/**
 * Cancel button of the forgot-pattern dialog. It records an event only in MODE_DISABLE, then
 * dismisses the dialog.
 */
class ForgotPatternCancelListener implements View.OnClickListener {
	
	final ForgotPatternListener outer;
	final DialogHelper dialog;

	ForgotPatternCancelListener(final ForgotPatternListener outer, final DialogHelper dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}
	
    @Override
	public void onClick(View v) {
    	if (outer.activity.mode == LockPatternActivity.MODE_DISABLE) {
    		EventTracker.trackEventById(outer.activity, 300937, "");
    	}
    	dialog.dismissDialog();	
    }
}
