// Stand-in for XG push's manager (the SDK and its push service are not served by any registry):
// registration answers with this install's device token, kept in the app's preferences; a notification
// click reaches an activity as the custom content extra of the intent that started it.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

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
