package com.ralratra.client.ui.withdrawcash;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * Handler for SelectBankCardActivity
 */
class CardHandler extends Handler {
	final SelectBankCardActivity activity;

	CardHandler(SelectBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 3: AppFlowController.deleteWithdrawCard finished, the cached list holds the remaining cards
		case SelectBankCardActivity.MSG_CARD_DELETED:
			activity.loadBankCards();
			break;
		// 4: the delete dialog was confirmed; obj is the card id, read by deleteWithdrawCard under
		// "delBankCardId"
		case SelectBankCardActivity.MSG_DELETE_CONFIRMED:
			String bankCardId = (String) msg.obj;
			if (!TextUtils.isEmpty(bankCardId)) {
				activity.cacheManager.getCache().put("delBankCardId", bankCardId);
				activity.loadCardsAsync();
			}
			break;
		default:
			break;
		}
	}
}
