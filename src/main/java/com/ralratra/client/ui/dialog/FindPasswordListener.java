/*
 * Dismisses the MessageDialog first, then opens FindPasswordActivity through the shared
 * ActivityStack singleton.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.ui.login.FindPasswordActivity;

final class FindPasswordListener implements View.OnClickListener
{
    final MessageDialog dialog;

    FindPasswordListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismissIfShowing();
        ActivityStack.getInstance().openActivity(FindPasswordActivity.class);
    }
}
