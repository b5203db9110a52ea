/*
 * Handles withdraw screen messages on the activity's handler: 200 rechecks the money input, 10
 * follows a successful bank card add, and 11 opens the confirm dialog.
 */
package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;

import com.ralratra.client.R;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.common.util.ToastUtil;

class WithdrawHandler extends Handler {

	final WithdrawActivity activity;
	
	WithdrawHandler(WithdrawActivity withdrawactivity) {
		activity = withdrawactivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 200:
			activity.checkMoneyInput();
			break;
		case 10: 
			ToastUtil.showSuccessToast(activity, activity.getString(R.string.acc_withdraw_add_success), R.drawable.ic_toast_img_duigou);
			// The added card is read from the data manager's store under "add.userWithdrawInfo",
			// then both appended to the card list and shown as the default; the cast fails if
			// another type is stored there.
			WithdrawBankInfo info = (WithdrawBankInfo) activity.dataManager
					.getDataStore().get("add.userWithdrawInfo");
			activity.addBankCard(info);
			activity.showDefaultBank(info);
			break;
		case 11: 
			activity.showConfirmDialog();
			break;
		}
	}
}
