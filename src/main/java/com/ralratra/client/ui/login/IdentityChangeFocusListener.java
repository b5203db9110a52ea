/*
 * On each focus change, puts the default icon back on the password field while it is empty, and
 * gives the account field its selected icon when the watched view gains focus.
 */
package com.ralratra.client.ui.login;

import android.view.View;

import com.ralratra.client.R;

class IdentityChangeFocusListener implements View.OnFocusChangeListener{
    final IdentityChangeActivity activity;

    IdentityChangeFocusListener(final IdentityChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if ("".equals(activity.passwordInput.getText().toString()))
            activity.passwordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password_draw_xml, 0, 0, 0);

        if (hasFocus)
            activity.accountInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lg_us_click, 0, 0, 0);
    }
}
