/*
 * Opens the forgot-pattern dialog. A click logs an event only in MODE_DISABLE, then shows a
 * two-button dialog whose cancel and re-login buttons get listeners holding this object and the
 * same dialog.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.common.util.EventTracker;

class ForgotPatternListener implements View.OnClickListener {
	
	final LockPatternActivity activity;

	ForgotPatternListener(final LockPatternActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public void onClick(View v) {
    	if (activity.mode == LockPatternActivity.MODE_DISABLE) {
    		EventTracker.trackEventById(activity, 300935, "");
    	} else if (activity.mode == LockPatternActivity.MODE_CHANGE) {
    		
    	}
    	// Each click builds a new DialogHelper. The button listeners reach the activity through
    	// this object's activity field.
    	final DialogHelper dialog = new DialogHelper();
		dialog.showTwoButtonDialogAlt(activity);
		dialog.messageView.setText("忘记手势密码，需重新登录");
		dialog.getLeftButton().setText("取消");
		dialog.getLeftButton().setOnClickListener(new ForgotPatternCancelListener(this,dialog));
		dialog.getRightButton().setText("重新登录");
		dialog.getRightButton().setOnClickListener(new ForgotPatternReloginListener(this,dialog));
    }
}
