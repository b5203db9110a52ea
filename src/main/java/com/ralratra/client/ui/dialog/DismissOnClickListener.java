/*
 * Calls dismiss directly on the BaseDialog, with no showing check or tracking.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener
{
    final BaseDialog dialog;

    DismissOnClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
