/*
 * Click handler whose only action is closing its DialogHelper popup via dismissDialog.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

final class PopupCancelListener implements View.OnClickListener {
    final DialogHelper dialog;

    PopupCancelListener(DialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
