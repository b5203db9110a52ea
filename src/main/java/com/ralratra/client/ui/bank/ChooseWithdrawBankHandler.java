package com.ralratra.client.ui.bank;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralratra.client.R;

/**
 * Handler for ChooseWithdrawBankActivity
 * 
 */
class ChooseWithdrawBankHandler extends Handler {

	final ChooseWithdrawBankActivity activity;

	ChooseWithdrawBankHandler(ChooseWithdrawBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ChooseWithdrawBankActivity.MSG_RELOAD_CARDS:
			// The label is reset before the list reloads from the cache.
			activity.deleteButton
					.setText(activity.getString(R.string.delete));
			activity.loadUserCards();
			break;
		case ChooseWithdrawBankActivity.MSG_DELETE_CARD:
			// The id is kept in a field and under "delBankCardId" before fetchUserCards, whose
			// thread reads it through deleteWithdrawCard. A null or empty id starts no fetch.
			activity.deletingCardId = (String) msg.obj;
			if (!TextUtils.isEmpty(activity.deletingCardId)) {
				activity.dataCache.getDataStore().put(
						"delBankCardId",
						activity.deletingCardId);
				activity.fetchUserCards();
			}
			break;
		default:
			break;
		}
	}

}
