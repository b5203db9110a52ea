/*
 * Swaps the system keyboard for the activity's mKeyboardHelper keyboard while the watched view has
 * focus, and hides that keyboard when focus leaves. On every focus change it also dims and
 * disables the next button if the trimmed name is empty.
 */
package com.ralratra.client.ui.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class IdentityVerifyInputFocusListener implements View.OnFocusChangeListener{
    final ID5Activity activity;

    IdentityVerifyInputFocusListener(final ID5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Hide the system keyboard in favour of the in-app one
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a system keyboard open if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(activity.id5CardNumber.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.mKeyboardHelper.showKeyboard();
        } else {
            activity.mKeyboardHelper.hideKeyboard();
        }
        String nameStr = activity.id5Name.getText().toString().trim();
        if ("".equals(nameStr)) {
            activity.id5NextBt.setAlpha(0.4F);
            activity.id5NextBt.setEnabled(false);
        }
    }
}
