/*
 * Handles SMS broadcasts by turning each PDU in the intent's "pdus" extra into an SmsMessage and
 * showing the body of the first one in a long toast near the top of the screen.
 */
package com.ralratra.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.view.Gravity;
import android.widget.Toast;

public class SMSReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取收到的短信,为了提取短信的内容
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");// 将返回来的多条短信放到object数组中
		SmsMessage[] messages = new SmsMessage[pdus.length];// 新建一个存放短信内容的数组
		for (int i = 0; i < pdus.length; i++) {
			messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);// 通过以pdu为key存放的短信对象提取一条短信中的内容
		}
		// MessageBody为数组里面的一个字符串
		String body = messages[0].getMessageBody();
		Toast toast = Toast.makeText(context, "短信内容: " + body, Toast.LENGTH_LONG);
		// The toast sits at the top-left corner, moved 200 pixels down.
		toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 200);
		toast.show();
	}
}
