/*
 * Cancels the given LuckDialog when its button is clicked. The result listener passed in is kept
 * in a field next to the dialog.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.client.ui.dialog.LuckDialog;

class DismissClickListener implements View.OnClickListener {
	final LuckResultListener listener;
	final LuckDialog dialog;

	DismissClickListener(LuckResultListener listener, LuckDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
