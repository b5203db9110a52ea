/*
 * OK button of a dialog. It dismisses the dialog and sets the main screen's current tab index to 2
 * before it opens the home page, so the index is already set when the home page starts.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.common.util.ActivityNavigator;

class PatternDialogOkListener implements View.OnClickListener {
	
	final LockPatternActivity activity;

	final DialogHelper dialog;

	PatternDialogOkListener(final LockPatternActivity activity,
			 final DialogHelper dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public void onClick(View v) {
    dialog.dismissDialog();
	MainFragmentActivity.setCurrentTabIndex(2);
	ActivityNavigator.openHomePage(activity);
    }
}
