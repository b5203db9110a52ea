// Stand-in for XG push's receiver base (the SDK is not served by any registry). The push service is not
// rebuilt: a broadcast of ACTION_PUSH_MESSAGE or ACTION_FEEDBACK with the extras below is turned into the
// callback the app overrides. A "showed" broadcast first posts the notification, as the push service does
// (extras title, content, custom_content, and "activity": the class name of the activity its click opens).
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
	/** Extra "type": text, showed, clicked, register, unregister, settag or deletetag. */
	public static final String EXTRA_TYPE = "type";

	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra(EXTRA_TYPE);
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		String custom = intent.getStringExtra(XGPushManager.EXTRA_CUSTOM_CONTENT);
		int errorCode = intent.getIntExtra("errorCode", 0);
		if ("text".equals(type)) {
			onTextMessage(context, new XGPushTextMessage(title, content, custom));
		} else if ("showed".equals(type)) {
			XGPushManager.showNotification(context, title, content, custom, intent.getStringExtra("activity"));
			onNotifactionShowedResult(context, new XGPushShowedResult(intent.getLongExtra("msgId", 0L), title, content,
					custom, intent.getIntExtra("actionType", 0)));
		} else if ("clicked".equals(type)) {
			onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra("actionType", 0L), custom));
		} else if ("register".equals(type)) {
			onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token")));
		} else if ("unregister".equals(type)) {
			onUnregisterResult(context, errorCode);
		} else if ("settag".equals(type)) {
			onSetTagResult(context, errorCode, intent.getStringExtra("tag"));
		} else if ("deletetag".equals(type)) {
			onDeleteTagResult(context, errorCode, intent.getStringExtra("tag"));
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
