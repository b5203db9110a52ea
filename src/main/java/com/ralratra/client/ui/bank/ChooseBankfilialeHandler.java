/*
 * Forwards MSG_SHOW_LIST from the branch loader to showBankfilialeList on the handler's thread;
 * every other message code is ignored.
 */
package com.ralratra.client.ui.bank;

import android.os.Handler;
import android.os.Message;

/**
 * handler for ChooseBankfilialeActivity
 */
class ChooseBankfilialeHandler extends Handler {

	final ChooseBankfilialeActivity activity;

	ChooseBankfilialeHandler(ChooseBankfilialeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ChooseBankfilialeActivity.MSG_SHOW_LIST:// 显示分行列表
			activity.showBankfilialeList();
			break;
		default:
			break;
		}
	}
}
