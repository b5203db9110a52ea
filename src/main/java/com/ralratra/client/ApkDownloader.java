package com.ralratra.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Downloads a new version's apk through xutils, shows the progress in a notification and opens the
 * installer, through the app's FileProvider, when the file is complete. A failed download is tried
 * once more at the backup address.
 */
public class ApkDownloader {

	private static final String CHANNEL_ID = "apk_download";
	private static ApkDownloader instance;

	/** 下载目录 */
	public static String downloadDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "download" + File.separator;
	public static boolean isDownloading;
	/** 下载进度，0 到 100 */
	public static long progress;

	String url;
	boolean useBackup = true;
	NotifyHandler notifyHandler;
	RemoteViews progressView;
	Notification notification;
	NotificationManager notificationManager;

	public static synchronized ApkDownloader getInstance() {
		if (instance == null) {
			instance = new ApkDownloader();
		}
		return instance;
	}

	public static long getProgress() {
		return progress;
	}

	/**
	 * Starts the download of url into downloadDir; backupUrl is where the one retry goes.
	 */
	public void download(Context context, String url, String backupUrl) {
		this.url = url;
		if (notifyHandler == null) {
			notifyHandler = new NotifyHandler(this);
		}
		new File(downloadDir).mkdirs();
		RequestParams params = new RequestParams(url);
		params.setSaveFilePath(downloadDir + new File(url).getName() + ".tmp");
		params.setAutoRename(false);
		x.http().get(params, new DownloadCallback(this, context, backupUrl, backupUrl));
	}

	/**
	 * The notification whose progress bar NotifyHandler moves.
	 */
	void showNotification(Context context) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		progressView = new RemoteViews(context.getPackageName(), R.layout.download_notification);
		progressView.setProgressBar(R.id.pb, 100, 0, false);
		notification = new Notification.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name)).setOngoing(true).build();
		notification.contentView = progressView;
		notificationManager.notify(0, notification);
	}

	void installApk(Context context, File file) {
		// progress messages still queued would post notification 0 again after the cancel
		notifyHandler.removeCallbacksAndMessages(null);
		notificationManager.cancel(0);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// a file:// Uri handed to another app throws FileUriExposedException from Android 7
		intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
