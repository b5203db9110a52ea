/*
 * Receives the xUtils download of the splash image and installs it at the activity's
 * loadingImagePath. On success the file is moved into place and its size compared with the
 * download; only a match stores the URL under loadingURL. Otherwise the target is deleted and an
 * error logged. Cancellation is never reported.
 */
package com.ralratra.client.ui;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;

import java.io.File;

import org.xutils.common.Callback;

/**
 * 闪屏页图片的下载结果处理
 */
public class SplashImageCallback implements Callback.Cancelable, Callback.CommonCallback<File>, Callback.ProgressCallback<File> {
    final MainActivity activity;
    private String url;

    public SplashImageCallback(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Float division avoids truncation: 512 of 1024 bytes gives 50. With total 0 the cast
        // yields 0 for 0/0 and Integer.MAX_VALUE otherwise.
        int percent = (int) ((float) current / (float) total * 100.0f);
        Logger.logDebug("MainActivity", "" + percent);
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onSuccess(File result) {
        File targetFile = new File(activity.loadingImagePath);
        // The old image is removed first because renameTo onto an existing file depends on the
        // platform.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        // size of the download, taken before the file is moved away
        long downloadedLength = result.length();
        // The renameTo result is not checked; if it fails, targetFile.length() returns 0 and the
        // size test fails for any non-empty download.
        result.renameTo(targetFile);
        // After a successful rename this path no longer exists; after a failed one this removes
        // the leftover download.
        result.delete();
        if (targetFile.length() == downloadedLength) {
            RalraTraApplication.getInstance().setSecureValue("loadingURL", url);
            Logger.logDebug("MainActivity", result.getName());
        } else {
            // The toast appears only for channel "1023", while the error is logged for every
            // channel.
            if ("1023".equals(RalraTraApplication.getInstance().getChannelId())) {
                ToastUtil.showToast(activity, "启动页图片下载出错:大小不一致", ToastUtil.durationMillis);
            }
            Logger.logError("MainActivity", "启动页图片下载出错:大小不一致");
            if (targetFile.exists()) {
                targetFile.delete();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Logger.logDebug("DownImageError","url地址： "+ this.url + "          " + ex.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

}
