/*
 * Click listener that dismisses the DialogHelper given to its constructor; the click does nothing
 * else.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper;

class DialogDismissListener implements View.OnClickListener {
	
	final LockPatternActivity activity;

	/**
	 * The same DialogHelper the listener was attached to, so a click closes that dialog.
	 */
	final DialogHelper dialog;

	DialogDismissListener(final LockPatternActivity activity,
			final DialogHelper dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public void onClick(View v) {
    	dialog.dismissDialog();
    }
}
