/*
 * After a suggestion is picked, which fills the username field, focus moves to the password field.
 * The field is made focusable first so that requestFocus can take effect.
 */
package com.ralratra.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final LoginFragment fragment;

	SuggestionItemClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.passwordInput.setFocusable(true);
		fragment.passwordInput.setFocusableInTouchMode(true);
		fragment.passwordInput.requestFocus();
	}

}
