/*
 * Opens the main screen on the tab given by messageId, using the dialog's own context, and then
 * dismisses the dialog.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

import com.ralratra.common.util.ActivityNavigator;

final class ShowMessageListener implements View.OnClickListener {
    final MessageDialog dialog;
    final int messageId;

    ShowMessageListener(MessageDialog dialog, int messageId) {
        this.dialog = dialog;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View v) {
        // The context is read from the dialog before dismissIfShowing runs.
        ActivityNavigator.openMainWithTab(dialog.getContext(), messageId);
        dialog.dismissIfShowing();
    }
}
