/*
 * Empties phoneEdit when the clear control reports isClear as true; false leaves the text as it
 * is.
 */
package com.ralratra.client.ui.login;

import com.ralratra.client.ui.view.OnClearListener;

class RegVerifyUsernameClearListener implements OnClearListener {
    final RegVerifyActivity activity;

    RegVerifyUsernameClearListener(final RegVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear(boolean isClear) {
        if (isClear) activity.phoneEdit.setText("");
    }
}
