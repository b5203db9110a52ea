package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralratra.client.R;

/**
 * Re-checks both fields whatever the edit was, so it can be attached to either one.
 */
class IdentityVerifyTextWatcher implements TextWatcher {
    final ID5Activity activity;

    IdentityVerifyTextWatcher(final ID5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int a, int b, int c) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int a, int b, int c) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String nameStr = activity.nameInput.getText().toString().trim();
        String cardNumStr = activity.cardInput.getText().toString().trim();

        // Both trimmed values must be non-empty to enable Next, and only this path sets the
        // btn_custom background. Otherwise Next is dimmed to 0.4 and disabled.
        if (!"".equals(nameStr) && !"".equals(cardNumStr)) {
            activity.nextButton.setBackgroundResource(R.drawable.btn_custom);
            activity.nextButton.setAlpha(1);
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setAlpha(0.4F);
            activity.nextButton.setEnabled(false);
        }
    }
}
