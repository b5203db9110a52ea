package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

/**
 * “加QQ群”：关闭对话框并打开 QQ。
 */
final class QqJoinListener implements View.OnClickListener {
    final DialogHelper dialog;
    final Activity activity;

    QqJoinListener(DialogHelper dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(DialogHelper2.QQ_PACKAGE,
                DialogHelper2.QQ_SPLASH_ACTIVITY));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
