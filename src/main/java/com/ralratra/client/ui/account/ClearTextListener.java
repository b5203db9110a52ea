/*
 * Click listener that empties the one EditText it was built with on the withdraw screen, leaving
 * other fields untouched.
 */
package com.ralratra.client.ui.account;

import android.view.View;
import android.widget.EditText;

class ClearTextListener implements View.OnClickListener {

	final WithdrawActivity activity;
	final EditText edit;

	ClearTextListener(WithdrawActivity withdrawactivity, EditText edittext) {
		activity = withdrawactivity;
		edit = edittext;
	}

	@Override
	public void onClick(View v) {
		edit.setText("");
	}
}
