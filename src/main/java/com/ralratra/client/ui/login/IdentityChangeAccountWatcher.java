package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class IdentityChangeAccountWatcher implements TextWatcher {
    final IdentityChangeActivity activity;

    IdentityChangeAccountWatcher(final IdentityChangeActivity activity) {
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
        // 账号与密码都已填写，才可提交申请
        activity.submitButton.setEnabled(!TextUtils.isEmpty(s.toString())
                && !TextUtils.isEmpty(activity.passwordInput.getText().toString()));
    }
}
