/*
 * Runs on both focus gain and loss of the password field and ignores hasFocus. An empty username
 * gets its default icon back, and the password field always shows its active icon.
 */
package com.ralratra.client.ui.fragment;

import android.view.View;

import com.ralratra.client.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
	final LoginFragment fragment;

	PasswordFocusListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if ("".equals(fragment.usernameInput.getText().toString())) {
			fragment.usernameInput.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.username_draw_xml, 0, 0, 0);
		}
		fragment.passwordInput.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.lg_psd_click, 0, 0, 0);
	}

}
