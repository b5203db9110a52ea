/*
 * Re-evaluates the next button after each edit by reading both the name and card-number fields
 * from the activity, ignoring the editable argument.
 */
package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralratra.client.R;

class IdentityVerifyTextWatcher implements TextWatcher {
    final ID5Activity activity;

    IdentityVerifyTextWatcher(final ID5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String nameStr = activity.id5Name.getText().toString().trim();
        String cardNumStr = activity.id5CardNumber.getText().toString().trim();

        // The button gets the btn_custom background, full alpha and is enabled only when both
        // trimmed values are non-empty; a blank or whitespace-only field in either takes the else
        // branch.
        if (!"".equals(nameStr) && !"".equals(cardNumStr)) {
            activity.id5NextBt.setBackgroundResource(R.drawable.btn_custom);
            activity.id5NextBt.setAlpha(1);
            activity.id5NextBt.setEnabled(true);
        } else {
            activity.id5NextBt.setAlpha(0.4F);
            activity.id5NextBt.setEnabled(false);
        }
    }
}
