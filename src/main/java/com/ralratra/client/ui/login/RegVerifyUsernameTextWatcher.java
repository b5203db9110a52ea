package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class RegVerifyUsernameTextWatcher implements TextWatcher {
    final RegVerifyActivity activity;

    RegVerifyUsernameTextWatcher(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateNextButton();
    }
}
