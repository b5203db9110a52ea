package com.ralratra.client.ui.bank;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.entities.CardBin;
import com.ralratra.client.entities.UserCard;
import com.ralratra.client.entities.json.CardBinResp;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.exception.ErrorMessage;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;

/**
 * Handler for AddBankCardActivity
 * 
 */
class AddBankCardHandler extends Handler {

	final AddBankCardActivity activity;

	AddBankCardHandler(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// NO_VALUE means the request failed on the network side.
		case AddBankCardActivity.NO_VALUE:
			ToastUtil.showToastResId(activity, R.string.toast_message_net,
					Toast.LENGTH_SHORT);
			break;
		case 2:
			activity.submitRecharge();
			break;
		case 3:
			// A non-null obj is cast to ErrorMessage. An empty message falls back to "未知错误", and a
			// null obj falls back to "添加失败".
			if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
				ErrorMessage errorMessage = (ErrorMessage) msg.obj;
				String mes = "";
				if (!TextUtils.isEmpty(errorMessage.getMessage())) {
					mes = errorMessage.getMessage();
				} else {
					mes = "未知错误";
				}
				DialogHelper2.showFailDialog(activity, mes);
			} else {
				Logger.logError("error", "服务器-未知错误！");
				DialogHelper2.showFailDialog(activity, "添加失败");
			}
			break;
		case 6:
			int[] location = new int[2];
			// The window y of lineDownText is stored in topOffset before the bank info is shown.
			activity.lineDownText.getLocationInWindow(location);
			activity.topOffset = location[1];
			CardBinResp cardBinResp = (CardBinResp) activity.dataStore
					.getDataStore().get("CardBinResp");
			CardBin cardBin = cardBinResp.getData();
			// Bank info is shown only when the card BIN lookup returned a short bank name.
			if (cardBin != null
					&& !TextUtils.isEmpty(cardBin.getBankShortName())) {
				activity.showBankInfo(cardBin);
			}
			break;
		case 5:
			PayDialog.markRestartTimer(4);
			
			activity.showConfirmDialog();
			break;
		case 101:
			activity.dataStore.sendRefreshMessage();
			break;
		case 303:
			// RESULT_ADD_CARD_OK is set before the card check, so it holds even when no card is
			// cached. An authenticated card closes the screen. An unauthenticated one asks for
			// confirmation. A null card does nothing more.
			activity.backResultCode = BankCardActivity.RESULT_ADD_CARD_OK;
			UserCard card = (UserCard) activity.dataStore.getDataStore().get(
					"AddUserCardForShow");
			if (card != null && card.isAuthen()) {
				ActivityStack.getInstance().finishActivity(activity);
			} else if (card != null) {
				// addPaymentCard has just sent a new code, so the countdown starts over as in case 5.
				PayDialog.markRestartTimer(4);
				activity.showConfirmDialog();
			}
			break;
		default:
			break;
		}
	}
}
