/*
 * Click handler that VerifyLoginDialog attaches to its close image. It hides the keyboard and
 * dismisses the dialog through close().
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

class VerifyOkClickListener implements android.view.View.OnClickListener {

    final VerifyLoginDialog verifyDialog;

    VerifyOkClickListener(VerifyLoginDialog dialog) {
        verifyDialog = dialog;
    }

    public void onClick(View view) {
        verifyDialog.close();
    }
}
