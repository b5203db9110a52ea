/*
 * When the clear mark is tapped, empties the registration page's verification code field, but only
 * if the focused flag passed in is true.
 */
package com.ralratra.client.ui.login;

import com.ralratra.client.ui.view.OnRightXMarkClickListener;

class ClearInputCallback implements OnRightXMarkClickListener {
    final RegPasswordActivity activity;

    ClearInputCallback(RegPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void clearOnEvent(boolean focused) {
        if (focused) {
            activity.verificationCodeInput.setText("");
        }
    }
}
