/*
 * Confirm-button handler for the skip dialog built in LockPatternActivity.showSkipConfirm. It
 * shows a toast, saves an empty hand password through the application, dismisses the dialog, then
 * lets the activity's dataManager route onward.
 */
package com.ralratra.client.ui.lockPattern;

import android.view.View;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.common.util.ToastUtil;

class ClearGesturePasswordListener implements View.OnClickListener {
    final LockPatternActivity activity;
    final DialogHelper dialog;

    ClearGesturePasswordListener(LockPatternActivity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        // 清除手势密码
        ToastUtil.showToast(activity, "如需打开，请到“更多”版块中开启", Toast.LENGTH_SHORT);
        RalraTraApplication.getInstance().saveHandPassword("");
        dialog.dismissDialog();
        activity.dataManager.routeAfterLogin();
    }
}
