package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.ApkDownloader;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.UiHelper;

final class ForcedUpdateDownloadListener implements View.OnClickListener {
    final Context context;
    final String url;
    final String backupUrl;

    ForcedUpdateDownloadListener(Context context, String url, String backupUrl) {
        this.context = context;
        this.url = url;
        this.backupUrl = backupUrl;
    }

    @Override
    public void onClick(View view) {
        // Only one download runs at a time: while ApkDownloader.isDownloading is set, a click shows
        // a wait message. With no mounted external storage, nothing is downloaded.
        if (ApkDownloader.isDownloading) {
            Toast.makeText(context, "正在下载请稍等!", Toast.LENGTH_LONG).show();
        } else if (UiHelper.isExternalStorageMounted()) {
            Logger.logDebug("url", url);
            ApkDownloader.getInstance().download(context, url, backupUrl);
        } else {
            Toast.makeText(context, "SD卡不存在，无法下载", Toast.LENGTH_LONG).show();
        }
    }
}
