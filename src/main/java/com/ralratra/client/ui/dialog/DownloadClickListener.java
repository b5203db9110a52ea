/*
 * On click, records event 300926 and starts an APK download from url with backupUrl only when
 * ApkDownloader's progress is at most 1 or at least 100. Otherwise it shows a please-wait toast. A
 * new download also needs mounted external storage, or a no-SD-card toast appears. The dialog is
 * dismissed on every path.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.ApkDownloader;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.UiHelper;

final class DownloadClickListener implements View.OnClickListener
{
    final Context context;
    final UpdateDialog dialog;
    final String url;
    final String backupUrl;

    DownloadClickListener(Context context, UpdateDialog dialog, String url, String backupUrl) {
        this.context = context;
        this.dialog = dialog;
        this.url = url;
        this.backupUrl = backupUrl;
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.trackEventById(this.context, 300926, "");
        // Example: progress 50 takes the else branch, while 0, 1 or 100 go on to the storage
        // check.
        if (ApkDownloader.getProgress() <= 1L || ApkDownloader.getProgress() >= 100L)
        {
            if (UiHelper.isExternalStorageMounted())
            {
                ApkDownloader.getInstance().download(this.context, this.url, this.backupUrl);
            } else {
                Toast.makeText(this.context, "SD卡不存在，无法下载", Toast.LENGTH_LONG).show();
            }
            this.dialog.dismiss();
        } else {
            Toast.makeText(this.context, "正在下载请稍等!", Toast.LENGTH_LONG).show();
            this.dialog.dismiss();
        }
    }
}
