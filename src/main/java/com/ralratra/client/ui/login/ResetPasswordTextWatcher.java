package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ResetPasswordTextWatcher implements TextWatcher {
    final ResetPasswardActivity activity;

    ResetPasswordTextWatcher(final ResetPasswardActivity activity) {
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
        // 新密码不为空时才可点击完成
        activity.completeButton.setEnabled(!TextUtils.isEmpty(s.toString()));
    }
}
