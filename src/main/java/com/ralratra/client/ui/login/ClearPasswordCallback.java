/*
 * When the clear mark is tapped, empties the registration page's invitation code field, but only
 * if the focused flag passed in is true.
 */
package com.ralratra.client.ui.login;

import com.ralratra.client.ui.view.OnRightXMarkClickListener;

class ClearPasswordCallback implements OnRightXMarkClickListener {
    final RegPasswordActivity activity;

    ClearPasswordCallback(RegPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void clearOnEvent(boolean focused) {
        if (focused) {
            activity.invitationCodeInput.setText("");

        }
    }
}
