/*
 * Click handler whose only action is calling dismissIfShowing on its ReturnSuccessDialog.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener
{
    final ReturnSuccessDialog dialog;

    DialogCloseListener(ReturnSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismissIfShowing();
    }
}
