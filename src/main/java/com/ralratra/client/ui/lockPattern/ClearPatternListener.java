package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.common.util.EventTracker;

/**
 * Returns pattern entry to the first drawing. In MODE_SETUP_SKIPPABLE the left button becomes
 * "skip"; in other modes it is hidden.
 */
class ClearPatternListener implements View.OnClickListener {
	
	final LockPatternActivity activity;

	ClearPatternListener(final LockPatternActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public void onClick(View v) {
    	if (activity.mode == LockPatternActivity.MODE_CREATE) {
    		EventTracker.trackEventById(activity, 300933, "");
    	}
		if (activity.mode == LockPatternActivity.MODE_SETUP_SKIPPABLE) {
			activity.showLeftButton("跳过",activity.skipClickListener);		
		}else {
			activity.leftButton.setVisibility(View.GONE);
		}
		activity.showTip("绘制解锁图案");
		activity.clearCells();
		// The view's password is reset to the empty string, so the next drawing starts from
		// nothing.
		activity.patternView.setPassword("");			
    }
}
