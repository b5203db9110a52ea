/*
 * Keeps the registration password page's next button in step with its verification code field. The
 * button is enabled at full opacity while the field has text, and dimmed and disabled while it is
 * empty.
 */
package com.ralratra.client.ui.login;

import android.annotation.TargetApi;
import android.text.Editable;
import android.text.TextWatcher;

class ButtonStateWatcher implements TextWatcher {
    final RegPasswordActivity activity;

    ButtonStateWatcher(RegPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @TargetApi(11)
    @Override
    public void afterTextChanged(Editable s) {
        // This reads the activity's verification code field, not the edited text s. The outcome is
        // therefore the same whichever field this watcher is attached to, and input of only spaces
        // counts as non-empty.
        String verificationCode = activity.verificationCodeInput.getText().toString();
        if (!"".equals(verificationCode)) {
            activity.nextButton.setAlpha(1f);
            activity.nextButton.setEnabled(true);
        }else{
            activity.nextButton.setAlpha(0.4f);
            activity.nextButton.setEnabled(false);
        }
    }
}
