/*
 * Makes the back control act like the system back key by delegating each click to
 * activity.onBackPressed().
 */
package com.ralratra.client.ui.login;

import android.view.View;

class RegVerifyBackClickListener implements View.OnClickListener {
    final RegVerifyActivity activity;

    RegVerifyBackClickListener(RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
