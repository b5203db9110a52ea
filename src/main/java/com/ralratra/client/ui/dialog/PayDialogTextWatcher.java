package com.ralratra.client.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入框监听：输入了验证码时“确定”按钮才可用。
 */
class PayDialogTextWatcher implements TextWatcher {
    final PayDialog dialog;

    PayDialogTextWatcher(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.okButton.setEnabled(s.toString().trim().length() > 0);
    }
}
