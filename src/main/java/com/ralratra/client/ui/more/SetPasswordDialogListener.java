/*
 * OK-button listener for the password dialog: it records event 300930, and only when validateInput
 * passes does it sync the entered text and close the dialog; invalid input leaves the dialog open.
 */
package com.ralratra.client.ui.more;

import android.view.View;

import com.ralratra.client.ui.dialog.VerifyLoginDialog;
import com.ralratra.common.util.EventTracker;

class SetPasswordDialogListener implements View.OnClickListener {
	final SetActivity setActivity;
	final VerifyLoginDialog passwordDialog;
	
	SetPasswordDialogListener(SetActivity setActivity, VerifyLoginDialog passwordDialog) {
		this.setActivity = setActivity;
		this.passwordDialog = passwordDialog;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.trackEventById(setActivity, 300930, "");
		if (passwordDialog.validateInput()) {
			// syncPassword runs before close, so the password is already saved locally when the
			// dismiss listener refreshes the switch.
			setActivity.syncPassword(passwordDialog.getInputText());
			passwordDialog.close();
		}
	}
}
