package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class YZMCheckTextWatcher implements TextWatcher {
    final YZMCheckActivity activity;

    YZMCheckTextWatcher(final YZMCheckActivity activity) {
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
        // 验证码不为空时才可点击下一步
        activity.nextButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
