/*
 * On any focus change, dims and disables next when the verification code is empty. The field's
 * clear icon is shown only while the field is focused and has text.
 */
package com.ralratra.client.ui.login;

import android.annotation.TargetApi;
import android.view.View;

class RegPasswordFocusListener implements View.OnFocusChangeListener {
    final RegPasswordActivity activity;
    RegPasswordFocusListener(RegPasswordActivity activity){
        this.activity = activity;
    }
    @TargetApi(11)
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The verification code field is read regardless of v. A non-empty code never re-enables
        // the button here; it only keeps the disable step from running.
        String verificationCode = activity.verificationCodeInput.getText().toString();
        if ("".equals(verificationCode)) {
            activity.nextButton.setAlpha(0.4f);
            activity.nextButton.setEnabled(false);
        }
        if (hasFocus && !"".equals(verificationCode)) {
            activity.verificationCodeInput.setClearIconVisible(true);
        } else {
            activity.verificationCodeInput.setClearIconVisible(false);

        }
    }
}
