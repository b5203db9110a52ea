/*
 * Applies ChooseBankActivity's reactions to data-store messages on the handler's thread: refresh
 * the cards, toast a server text or a network error, store a card id and reload, or pick the
 * default card from the loaded list.
 */
package com.ralratra.client.ui.bank;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.entities.UserCard;
import com.ralratra.client.entities.UserCardList;
import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.common.util.ToastUtil;

import java.util.List;

/**
 * Handler for ChooseBankActivity
 * 
 */
class ChooseBankHandler extends Handler {

	final ChooseBankActivity activity;

	ChooseBankHandler(ChooseBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			activity.refreshCards();
			break;
		case 102:
			// A null or empty text shows no toast at all.
			if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
				ToastUtil.showToast(activity, msg.obj.toString(),
						Toast.LENGTH_SHORT);
			}
			break;
		case ChooseBankActivity.MSG_NETWORK_ERROR:
			ToastUtil.showToastResId(activity, R.string.toast_message_net,
					Toast.LENGTH_SHORT);
			break;
		case 104:
			String defaultCardId = (String) msg.obj;
			// A null or empty id stores nothing and starts no reload.
			if (!TextUtils.isEmpty(defaultCardId)) {
				activity.dataStore.getDataStore().put(
						"pay.delBankCardId", defaultCardId);
				activity.loadCardsWithProgress();
			}
			break;
		case 105:
			// Reads the list cached under "UserCardListResp". The first card whose isDefault is
			// "1" sets selectedBankId and is stored as "add.userCard"; if none matches, both keep
			// their earlier values, and the button and refresh still run.
			UserCardList cardList = (UserCardList) activity.dataStore
					.getDataStore().get("UserCardListResp");
			List<UserCard> list = cardList.getCardlist();
			if (list != null && list.size() > 0) {
				for (UserCard card : list) {
					if ("1".equals(card.getIsDefault())) {
						PayActivity.selectedBankId = card.getBankId();
						activity.dataStore.getDataStore().put(
								"add.userCard", card);
						break;
					}
				}
			}
			activity.topRightButton.setText("删除");
			activity.refreshCards();
			break;
		default:
			break;
		}
	}
}
