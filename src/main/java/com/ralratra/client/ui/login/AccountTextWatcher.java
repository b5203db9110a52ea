package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AccountTextWatcher implements TextWatcher {
    final FindPasswordActivity activity;

    AccountTextWatcher(final FindPasswordActivity activity) {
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
        // 账号不为空、且需要图形验证码时验证码也已填写，才可点击下一步
        activity.userid_next.setEnabled(!TextUtils.isEmpty(s.toString().trim())
                && (!FindPasswordActivity.isShowImage || !TextUtils.isEmpty(activity.check_code_num.getText())));
    }
}
