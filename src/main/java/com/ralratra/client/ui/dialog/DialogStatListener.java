/*
 * Click handler for an UpdateDialog. It closes the dialog with plain dismiss() rather than
 * dismissIfShowing, and then records tracking event 300925 against the given context.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.view.View;

import com.ralratra.common.util.EventTracker;

final class DialogStatListener implements View.OnClickListener {
    final UpdateDialog dialog;
    final Context context;

    DialogStatListener(UpdateDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        EventTracker.trackEventById(this.context, 300925, "");
    }
}
