package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.common.util.ToastUtil;

class EarningsRuleMessageHandler extends Handler {
	final EarningsRuleActivity activity;

	EarningsRuleMessageHandler(EarningsRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// MSG_LOAD_SUCCESS shows the rules, MSG_NO_NETWORK shows a network error toast, and
		// MSG_LOAD_ERROR shows the text in msg.obj, skipped when it is null or empty.
		switch (msg.what) {
		case EarningsRuleActivity.MSG_LOAD_SUCCESS:
			activity.showRuleList();
			break;
		case EarningsRuleActivity.MSG_NO_NETWORK:
			ToastUtil.showToastResId(activity, R.string.toast_message_net, Toast.LENGTH_SHORT);
			break;
		case EarningsRuleActivity.MSG_LOAD_ERROR:
			if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
				ToastUtil.showToast(activity, msg.obj.toString(), Toast.LENGTH_SHORT);
			}
			break;
		}
	}
}
