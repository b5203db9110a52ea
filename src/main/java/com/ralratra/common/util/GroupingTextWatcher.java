/*
 * Groups an EditText's text into blocks of four separated by spaces while the user types.
 * beforeTextChanged stores the old length, and afterTextChanged compares the new length with it to
 * tell growth from shrinking; rewrites go through setText, which calls the watcher again.
 */
package com.ralratra.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class GroupingTextWatcher implements TextWatcher {
    final EditText editText;
    int previousLength;
    int currentLength;
    /**
     * Set around the shrink rewrite so the nested afterTextChanged returns at once.
     */
    private boolean selfChange;

    GroupingTextWatcher(EditText editText) {
        this.editText = editText;
        previousLength = 0;
        currentLength = 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (selfChange) {
            return;
        }
        // this code adds a space after the first 4 digits,
        // and every 5 characters following
        String inputStr = editText.getText().toString();
        currentLength = inputStr.length();

        if (currentLength > previousLength) {
            // On growth a space goes before the last char whenever the length hits a multiple of
            // 5: "12345" becomes "1234 5", and the nested call sees length 6 and does nothing.
            if (inputStr.length() % 5 == 0) {
                inputStr = new StringBuffer(inputStr).insert(inputStr.length() - 1, " ").toString();
                editText.setText(inputStr);
                editText.setSelection(editText.getText().length());// move cursor to the end
            }
        }else {
            if(inputStr.startsWith(" ")){
                inputStr = new StringBuffer(inputStr).delete(currentLength - 1, currentLength).toString();
                selfChange = true;
                editText.setText(inputStr);
                selfChange = false;
                editText.setSelection(editText.getText().length());
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    	previousLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
