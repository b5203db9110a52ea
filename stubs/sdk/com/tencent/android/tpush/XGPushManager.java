// Stand-in for XG push's manager (the SDK and its push service are not served by any registry):
// registration answers with this install's device token, kept in the app's preferences; a notification
// click reaches an activity as the custom content extra of the intent that started it.
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class XGPushManager {
	public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
	private static final String PREFS = "xg_push_stand_in";
	static XGCustomPushNotificationBuilder defaultBuilder;
	static final SparseArray<XGCustomPushNotificationBuilder> builders = new SparseArray<XGCustomPushNotificationBuilder>();

	public static void registerPush(Context context, XGIOperateCallback callback) {
		String token = register(context);
		if (callback != null) {
			callback.onSuccess(token, 0);
		}
	}

	public static void registerPush(Context context) {
		register(context);
	}

	public static void unregisterPush(Context context) {
		prefs(context).edit().putBoolean("registered", false).apply();
	}

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		if (activity.getIntent() == null || !activity.getIntent().hasExtra(EXTRA_CUSTOM_CONTENT)) {
			return null;
		}
		return new XGPushClickedResult(0L, activity.getIntent().getStringExtra(EXTRA_CUSTOM_CONTENT));
	}

	public static void setPushNotificationBuilder(Context context, int id, XGCustomPushNotificationBuilder builder) {
		builders.put(id, builder);
	}

	public static void setDefaultNotificationBuilder(Context context, XGCustomPushNotificationBuilder builder) {
		defaultBuilder = builder;
	}

	/**
	 * Posts a pushed notification with the builder the app set (its layout, filled with title, text and
	 * time), else a plain one; its click starts the named activity (else the launcher) with the custom
	 * content extra.
	 */
	static void showNotification(Context context, String title, String content, String custom, String activity) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel("xg_push", "push", NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = activity != null ? new Intent().setComponent(new ComponentName(context, activity))
				: context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (custom != null) {
			open.putExtra(EXTRA_CUSTOM_CONTENT, custom);
		}
		int id = (int) (System.currentTimeMillis() & 0xffffff);
		Notification.Builder nb = new Notification.Builder(context, "xg_push")
				.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
						: android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(content)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE));
		XGCustomPushNotificationBuilder b = defaultBuilder;
		if (b != null && b.layoutId != 0) {
			RemoteViews views = new RemoteViews(context.getPackageName(), b.layoutId);
			views.setTextViewText(b.titleId, title);
			views.setTextViewText(b.textId, content);
			views.setTextViewText(b.timeId, new SimpleDateFormat("HH:mm").format(new Date()));
			if (b.iconBitmap != null) {
				views.setImageViewBitmap(b.iconId, b.iconBitmap);
			}
			nb.setCustomContentView(views);
		}
		nm.notify(id, nb.build());
	}

	private static String register(Context context) {
		SharedPreferences prefs = prefs(context);
		String token = prefs.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
		}
		prefs.edit().putString("token", token).putBoolean("registered", true).apply();
		return token;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
