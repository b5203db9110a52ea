/*
 * Filters the withdraw amount field on each change and rewrites the EditText with the cursor at
 * the end whenever a rule is broken. The three checks run in order, each on the text the previous
 * one may have rewritten.
 */
package com.ralratra.client.ui.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the amount input to at most two decimals and normalizes a leading dot or zero.
 */
class AmountTextWatcher implements TextWatcher {
    final WithdrawActivity activity;
    final EditText edit;

    AmountTextWatcher(WithdrawActivity withdrawactivity, EditText edittext) {
        activity = withdrawactivity;
        edit = edittext;
    }

    @Override
	public void afterTextChanged(Editable editable) {
	}

    @Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

    @Override
	public void onTextChanged(CharSequence sequence, int start, int before,
			int count) {
		// Digits after the dot are length - 1 - dot index, so "12.345" gives 6-1-2=3, which is
		// over the limit, and the text is cut to index 2+2+1=5, leaving "12.34".
		if ((sequence.toString().contains("."))
				&& (sequence.length() - 1
						- sequence.toString().indexOf(".") > 2)) {
			sequence = sequence.toString().subSequence(0,
					1 + (2 + sequence.toString().indexOf(".")));
			edit.setText(sequence);
			edit.setSelection(sequence.length());
		}
		// Only a text that is just "." matches; it becomes "0." with the cursor after the dot.
		if (sequence.toString().trim().substring(0).equals(".")) {
			sequence = "0" + sequence;
			edit.setText(sequence);
			edit.setSelection(2);
		}

		// A zero followed by anything but a dot, such as "05", is cut back to "0".
		if ((sequence.toString().startsWith("0"))
				&& (sequence.toString().trim().length() > 1)
				&& (!sequence.toString().substring(1, 2).equals("."))) {
			edit.setText(sequence.subSequence(0, 1));
			edit.setSelection(1);
			return;
		}
	}
}
