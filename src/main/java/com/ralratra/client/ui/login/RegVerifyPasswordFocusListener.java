/*
 * Updates the registration fields when focus changes on the watched view. An empty password gets
 * its default icon and the next button is dimmed and disabled; the phone field always gets its
 * selected icon, and its clear icon shows only while the watched view has focus and the phone text
 * is non-empty.
 */
package com.ralratra.client.ui.login;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.ralratra.client.R;

class RegVerifyPasswordFocusListener implements View.OnFocusChangeListener {

    final RegVerifyActivity activity;

    RegVerifyPasswordFocusListener(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String passwordStr = activity.passwordEdit.getText().toString();
        String phoneStr = activity.phoneEdit.getText().toString();
        if ("".equals(passwordStr)) {
            activity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password_draw_xml, 0, 0, 0);
            activity.nextButton.setAlpha(0.4F);
            activity.nextButton.setEnabled(false);
        }
        activity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lg_us_click, 0, 0, 0);
        if (hasFocus && !"".equals(phoneStr))
            activity.phoneEdit.setClearIconVisible(true);
        else
            activity.phoneEdit.setClearIconVisible(false);
    }
}
