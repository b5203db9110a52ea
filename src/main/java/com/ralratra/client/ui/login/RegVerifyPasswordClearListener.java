/*
 * Empties passwordEdit when the clear control reports isClear as true; false leaves the text as it
 * is.
 */
package com.ralratra.client.ui.login;

import com.ralratra.client.ui.view.OnClearListener;

class RegVerifyPasswordClearListener implements OnClearListener {
    final RegVerifyActivity activity;

    RegVerifyPasswordClearListener(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear(boolean isClear) {
        if (isClear) activity.passwordEdit.setText("");
    }
}
