package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

/**
 * “去微信”：关闭对话框并打开微信。
 */
final class WechatGoListener implements View.OnClickListener {
    final Activity activity;
    final DialogHelper dialog;

    WechatGoListener(Activity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(DialogHelper2.WECHAT_PACKAGE,
                DialogHelper2.WECHAT_LAUNCHER_ACTIVITY));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
