/*
 * Empties the id5Name field when the clear control reports isClear as true; false leaves the text
 * as it is.
 */
package com.ralratra.client.ui.login;

import com.ralratra.client.ui.view.OnClearListener;

class IdentityVerifyClearListener implements OnClearListener {
    final ID5Activity activity;

    IdentityVerifyClearListener(final ID5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear(boolean isClear) {
        if (isClear) activity.id5Name.setText("");
    }
}
