package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CheckCodeWatcher implements TextWatcher {
    final FindPasswordActivity activity;

    CheckCodeWatcher(final FindPasswordActivity activity) {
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
        // 图形验证码与账号都已填写，才可点击下一步
        activity.userid_next.setEnabled(!TextUtils.isEmpty(s.toString().trim())
                && !TextUtils.isEmpty(activity.et_userid.getText().toString().trim()));
    }
}
