/*
 * Dismiss listener for the password dialog: it records event 300928 and calls
 * refreshHandPasswordState, so the switch goes back if no hand password was set.
 */
package com.ralratra.client.ui.more;

import android.content.DialogInterface;

import com.ralratra.common.util.EventTracker;

class SetDialogDismissListener implements DialogInterface.OnDismissListener {
	final SetActivity setActivity;
	
	SetDialogDismissListener(SetActivity setActivity) {
		this.setActivity = setActivity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		EventTracker.trackEventById(setActivity, 300928, "");
		setActivity.refreshHandPasswordState();
	}
}
