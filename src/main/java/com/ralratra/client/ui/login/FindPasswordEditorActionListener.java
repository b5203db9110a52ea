/*
 * Hides the soft keyboard when the Done key is pressed on the keyboard and leaves every other
 * editor action to the text view.
 */
package com.ralratra.client.ui.login;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class FindPasswordEditorActionListener implements TextView.OnEditorActionListener {
    final FindPasswordActivity activity;

    FindPasswordEditorActionListener(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Returning true marks Done as consumed; returning false for other actions lets the
            // text view apply its default behaviour.
            return true;
        }
        return false;
    }
}
