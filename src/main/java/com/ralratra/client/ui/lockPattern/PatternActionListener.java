/*
 * Click listener that passes every click straight to the activity's showSkipConfirm.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;

class PatternActionListener implements View.OnClickListener {
	
	final LockPatternActivity activity;

	PatternActionListener(final LockPatternActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		this.activity.showSkipConfirm();
	}
}
