package com.ralratra.client.ui.community;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks and recalculates on every edit of the rate field.
 */
class CalculatorTextWatcher implements TextWatcher {
    final CalculatorActivity activity;

    CharSequence lastText;

    CalculatorTextWatcher(CalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Keeps the text as it was just before the edit.
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do
    }

    @Override
    public void afterTextChanged(Editable s) {
        // checkRate must run before calculate; both run even when the field is emptied.
        activity.checkRate(s.toString());
        activity.calculate();
    }
}
