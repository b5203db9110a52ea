/*
 * Receives callbacks from the XG push library and mostly turns them into log lines. When a
 * notification is shown, it installs a custom notification layout as builder 3 and as the default
 * builder, records a tracking event from the uniqueMark field of the custom JSON, and fills a
 * PushMessage with the id, title, content, action type and current time. Clicks are tracked the
 * same way, and plain text messages are logged and shown as a short toast.
 */
package com.ralratra.client.ui.push;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.Logger;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPushReceiver extends XGPushBaseReceiver {
	public static final String TAG = "TPushReceiver";
	public static final String RECEIVER_TAG =  "CustomPushReceiver";

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		// The result is logged only when a context is given; errorCode 0 means the tag was
		// removed, and any other value is appended to the failure text.
		if(context!=null){
		
			String text = "";
			if (errorCode == 0) {
				text = "\"" + tagName + "\"删除成功";
			} else {
				text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
			}
			Logger.logDebug(TAG, text);
		}
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action type 0 marks a click and 2 a dismissal; any other type leaves the text empty, and
		// that empty line is still logged.
		if (message.getActionType() == 0L) {
			// 通知被点击
			text = "通知被打开 :" + message;
			String customContent = message.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
                try {
                    // Custom content that is not valid JSON, or lacks uniqueMark or type, throws
                    // JSONException, which is printed and otherwise ignored.
                    JSONObject obj = new JSONObject(customContent);
                    EventTracker.trackEventCodeWithLabel(context, 220101, obj.getString("uniqueMark"));
                    if ( obj.getString("type").equals("1") |  obj.getString("type").equals("2")) {
                    } else if(obj.getString("type").equals("4")){
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
			}
		} else if (message.getActionType() == 2L) {
			// 通知被清除:
			text = "通知被清除 :" + message;
		}
		Logger.logError(TAG, text);
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}

		// The launcher icon is decoded again for every shown notification and set as the layout's
		// icon bitmap.
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		
		XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
		builder.setLayoutId(R.layout.push_custom_layout).setLayoutIconDrawableBmp(bm).
		setLayoutIconId(R.id.custom_smallicon_id).
		setLayoutTitleId(R.id.custom_title_id).
		setLayoutTextId(R.id.custom_content_id).
		setLayoutIconDrawableId(R.id.custom_icon_id).
		setLayoutTimeId(R.id.custom_time_id).
		setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)).
		setDefaults(Notification.DEFAULT_VIBRATE).setFlags(Notification.FLAG_AUTO_CANCEL);
		// The same builder is registered under id 3 and as the default, carrying the custom
		// layout, the notification ringtone, vibration and auto-cancel.
		XGPushManager.setPushNotificationBuilder(context, 3, builder);
		XGPushManager.setDefaultNotificationBuilder(context, builder);

		// Tracking needs non-empty custom content with a uniqueMark field; malformed JSON is
		// printed and skipped, and the PushMessage below is still built.
		if(!TextUtils.isEmpty(notifiShowedRlt.getCustomContent())){
			try {
				 JSONObject obj = new JSONObject(notifiShowedRlt.getCustomContent());
				 EventTracker.trackEventCodeWithLabel(context, 220100,obj.getString("uniqueMark"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		PushMessage push=new PushMessage();     
		
		push.setMsgId(notifiShowedRlt.getMsgId());
		push.setTitle(notifiShowedRlt.getTitle());
		push.setContent(notifiShowedRlt.getContent());
		push.setActionType(notifiShowedRlt.getNotificationActionType());
		//设置时间
		 SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 Date curDate  = Calendar.getInstance().getTime();
		 String timeString = format.format(curDate);
		 push.setTime(timeString);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// errorCode 0 means registration succeeded; either way the result's text gets a success or
		// failure note and is logged at error level.
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Logger.logError(TAG, text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		// Works like tag deletion, but the result is logged at error level.
		if(context!=null){
		
			String text = "";
			if (errorCode == 0) {
				text = "\"" + tagName + "\"设置成功";
			} else {
				text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
			}
			Logger.logError(TAG, text);
		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		Logger.logError("CustomPushReceiver","onTextMessage");
		String text = "收到消息:" + message.toString();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Only non-empty custom content is parsed; a present, non-null "key" value is logged, and
		// a parse failure is printed without stopping the toast.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Logger.logError(TAG, "get custom value:" + value);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Logger.logError(TAG, text);
		showToast(context, text);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if(context!=null){
			
			String text = "";
			// errorCode 0 means unregistration succeeded; on failure the code is appended directly
			// to the text.
			if (errorCode == 0) {
				text = "反注册成功";
			} else {
				text = "反注册失败" + errorCode;
			}
			Logger.logError(TAG, text);
		}
	}

	/**
	 * Short-length toast helper used by onTextMessage.
	 */
	private void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

}
