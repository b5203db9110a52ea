package com.ralratra.client;

import android.content.Context;

import java.io.File;

import com.ralratra.common.util.Logger;

import org.xutils.common.Callback;

public class DownloadCallback implements Callback.Cancelable, Callback.CommonCallback<File>, Callback.ProgressCallback<File> {

    final ApkDownloader apkDownloader;
    private Context context;
    private String backupUrl, backupName;

    public DownloadCallback(ApkDownloader apkDownloader, Context context, String backupURL, String newName) {
        this.apkDownloader = apkDownloader;
        this.context = context;
        this.backupUrl = backupURL;
        this.backupName = newName;
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {
        ApkDownloader.isDownloading = true;
        apkDownloader.showNotification(context);
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        if (current == total || current == 0)
            ApkDownloader.progress = 100;
        else
            ApkDownloader.progress = (int) ((float) current / (float) total * 100);
        apkDownloader.notifyHandler.sendEmptyMessage(0);
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onSuccess(File file) {
        ApkDownloader.isDownloading = false;
        Logger.logDebug("DownApk SUCCESS", "url地址： " + apkDownloader.url);
        file.renameTo(new File(ApkDownloader.downloadDir + new File(apkDownloader.url).getName()));
        apkDownloader.installApk(context, new File(ApkDownloader.downloadDir + new File(apkDownloader.url).getName()));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Logger.logDebug("DownApk Err", "url地址： " + apkDownloader.url + "          " + ex.getMessage());

        ApkDownloader.isDownloading = false;
        // retry once with the backup address
        if (apkDownloader.useBackup) {
            apkDownloader.useBackup = false;
            apkDownloader.download(context, backupUrl, backupName);
        }

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

}
