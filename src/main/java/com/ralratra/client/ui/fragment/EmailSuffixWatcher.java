/*
 * Builds email-address suggestions for the username field. After each edit it clears
 * EmailSuggestionAdapter's shared list. When the text ends with "@", it refills the list from
 * LoginFragment.emailSuffixes and opens the drop-down. The other two TextWatcher callbacks are
 * empty.
 */
package com.ralratra.client.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralratra.client.R;

class EmailSuffixWatcher implements TextWatcher {
	final LoginFragment fragment;
	final EmailSuggestionAdapter adapter;

	EmailSuffixWatcher(LoginFragment fragment, EmailSuggestionAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable text) {
		String userInput = text.toString();
		adapter.suggestions.clear();
		// Example: for "bob@" the tail from the first "@" is "@", which every suffix contains, so
		// each suffix is offered as "bob" plus that suffix. For "a@b@" the tail is "@b@", which no
		// suffix contains, so the list stays empty.
		if (userInput.endsWith("@")) {
			for (int i = 0; i < fragment.emailSuffixes.length; i++) {
				if (fragment.emailSuffixes[i].contains(userInput
						.substring(userInput.indexOf("@")))) {
					adapter.suggestions.add(userInput.substring(0,
							userInput.indexOf("@"))
							+ fragment.emailSuffixes[i]);
				}
			}
			adapter.notifyDataSetChanged();
			fragment.usernameInput.showDropDown();
		}
		// The active icon is set on every edit, even when no suggestions were built.
		fragment.usernameInput.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.lg_us_click, 0, 0, 0);
	}

}
