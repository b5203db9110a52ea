package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralratra.client.R;
import com.ralratra.common.util.ToastUtil;

class EarningsRuleMessageHandler extends Handler {
	final EarningsRuleActivity activity;

	EarningsRuleMessageHandler(EarningsRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 10 shows the rules, 11 shows a network error toast, and 12 shows the text in
		// msg.obj, skipped when it is null or empty.
		switch (msg.what) {
		case 10:
			activity.showRuleList();
			break;
		case 11:
			ToastUtil.showToastResId(activity, R.string.toast_message_net, 0);
			break;
		case 12:
			if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
				ToastUtil.showToast(activity, msg.obj.toString(), 0);
			}
			break;
		}
	}
}
