/*
 * On any focus change of the username field, gained or lost, an empty password field gets its
 * default icon back. The username icon is left unchanged.
 */
package com.ralratra.client.ui.fragment;

import android.view.View;

import com.ralratra.client.R;

class UsernameFocusListener implements View.OnFocusChangeListener {
	final LoginFragment fragment;

	UsernameFocusListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if ("".equals(fragment.passwordInput.getText().toString())) {
			fragment.passwordInput.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.password_draw_xml, 0, 0, 0);
		}
	}

}
