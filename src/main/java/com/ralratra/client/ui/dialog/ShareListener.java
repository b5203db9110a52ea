package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralratra.client.R;

/**
 * 点击客服电话：打开拨号界面并填入客服电话，不直接拨出。
 */
final class ShareListener implements View.OnClickListener {
    final Activity activity;

    ShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.getString(R.string.dianhuahaoma))));
    }
}
