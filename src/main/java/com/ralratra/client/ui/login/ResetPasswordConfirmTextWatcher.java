package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ResetPasswordConfirmTextWatcher implements TextWatcher {
    final ResetPasswardActivity activity;

    ResetPasswordConfirmTextWatcher(final ResetPasswardActivity activity) {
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
        // 新密码与确认密码都已填写，才可点击完成
        activity.completeButton.setEnabled(!TextUtils.isEmpty(s.toString())
                && !TextUtils.isEmpty(activity.newPasswordEdit.getText().toString()));
    }
}
