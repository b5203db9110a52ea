/*
 * Handles the apply dialog's cancel button: it closes the dialog, sets the activity's result to
 * cancelled and removes the activity through the shared ActivityStack.
 */
package com.ralratra.client.ui.account;

import android.app.Activity;
import android.view.View;

import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.ui.dialog.DialogHelper;

class ApplyCancelClickListener implements View.OnClickListener {
	final ApplyActivity activity;
	final DialogHelper dialog;

	ApplyCancelClickListener(ApplyActivity activity, DialogHelper dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		// The result is set before the activity is finished, so the caller receives
		// RESULT_CANCELED and not a default result.
		activity.setResult(Activity.RESULT_CANCELED);
		ActivityStack.getInstance().finishActivity(activity);
	}
}
