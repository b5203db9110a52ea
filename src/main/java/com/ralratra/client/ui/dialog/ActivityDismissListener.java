/*
 * Records tracking event 300909 for the activity, then closes the DialogHelper popup. The event is
 * sent before the dismissal.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.ralratra.common.util.EventTracker;

final class ActivityDismissListener implements View.OnClickListener {
    final Activity activity;
    final DialogHelper dialog;

    ActivityDismissListener(Activity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 点击事件统计
        EventTracker.trackEventById(activity, 300909, "");
        dialog.dismissDialog();
    }

}
