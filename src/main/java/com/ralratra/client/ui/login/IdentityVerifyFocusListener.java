/*
 * On any focus change, dims the next button to 0.4 alpha and disables it while the trimmed card
 * number is empty; a non-empty value leaves the button untouched.
 */
package com.ralratra.client.ui.login;

import android.view.View;

class IdentityVerifyFocusListener implements View.OnFocusChangeListener {
    final ID5Activity activity;

    IdentityVerifyFocusListener(final ID5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String cardNumStr = activity.id5CardNumber.getText().toString().trim();
        if ("".equals(cardNumStr)) {
            activity.id5NextBt.setAlpha(0.4F);
            activity.id5NextBt.setEnabled(false);
        }
    }
}
