package com.ralratra.client;

import android.os.Handler;
import android.os.Message;

class NotifyHandler extends Handler {

    final ApkDownloader apkDownloader;

    NotifyHandler(ApkDownloader apkDownloader) {
        this.apkDownloader = apkDownloader;
    }

    @Override
    public void handleMessage(Message msg) {
        apkDownloader.progressView.setProgressBar(R.id.pb, 100, (int) ApkDownloader.progress, false);
        apkDownloader.notification.contentView = apkDownloader.progressView;
        apkDownloader.notificationManager.notify(0, apkDownloader.notification);
        super.handleMessage(msg);
    }

}
