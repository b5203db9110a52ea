/*
 * Updates the registration fields when focus changes on the watched view. An empty phone field
 * gets its default icon and the next button is dimmed and disabled; the password field always gets
 * its selected icon, and its clear icon shows only while the watched view has focus and the
 * password is non-empty.
 */
package com.ralratra.client.ui.login;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.ralratra.client.R;

class RegVerifyUsernameFocusListener implements View.OnFocusChangeListener {
    final RegVerifyActivity activity;

    RegVerifyUsernameFocusListener(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String passwordStr = activity.passwordEdit.getText().toString();
        String phoneStr = activity.phoneEdit.getText().toString();
        if ("".equals(phoneStr)) {
            activity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.username_xml, 0, 0, 0);
            activity.nextButton.setAlpha(0.4F);
            activity.nextButton.setEnabled(false);
        }
        activity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lg_psd_click, 0, 0, 0);
        if (hasFocus && !"".equals(passwordStr))
            activity.passwordEdit.setClearIconVisible(true);
        else
            activity.passwordEdit.setClearIconVisible(false);
    }
}
