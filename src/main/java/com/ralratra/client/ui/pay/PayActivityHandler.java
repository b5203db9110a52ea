/*
 * Main-thread dispatcher for PayActivity. Background tasks post their results to payHandler, and
 * each what code is routed to an activity method that updates cards, coupons, dialogs or amounts.
 * The card cases read the card from the data store cache under add.userCard. The coupon cases set
 * couponsLoaded before applying either a list or null.
 */
package com.ralratra.client.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralratra.client.entities.Coupons;
import com.ralratra.client.entities.UserCard;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.exception.ErrorMessage;
import com.ralratra.common.util.Logger;

import java.util.List;

class PayActivityHandler extends Handler {
	final PayActivity activity;

	PayActivityHandler(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Unlike case 0, this case also rebuilds the pay info and opens the SMS code dialog after
		// showing the card.
		case -1:
			final UserCard addCard = (UserCard) activity.dataStore.getCache()
					.get("add.userCard");
			activity.showCard(addCard);
			activity.buildPayInfo();
			activity.showSmsCodeDialog();
			break;
		case 0:
			final UserCard allCard = (UserCard) activity.dataStore.getCache()
					.get("add.userCard");
			activity.showCard(allCard);
			break;
		case PayActivity.MSG_SHOW_SMS_DIALOG:
			activity.showSmsCodeDialog();
			break;
		// Records one chosen coupon: it stores the coupon, takes its amount, ticks the coupon box
		// and recomputes the amounts. The card number is only logged.
		case 7:
			activity.couponsLoaded = true;
			activity.selectedCoupon = (Coupons) msg.obj;
			String card = activity.selectedCoupon.getCardNum();
			activity.couponAmount = activity.selectedCoupon.getAmount();
			activity.couponCheckBox.setChecked(true);
			activity.refreshAmounts();
			Logger.logDebug("card", card);
			break;
		case 1234:
			activity.couponsLoaded = true;
			activity.couponsList = (List<Coupons>) activity.dataStore.getCache().get(
					"CouponsInfo");
			activity.applyCoupons(activity.couponsList);
			break;
		case 1235:
			activity.couponsLoaded = true;
			activity.applyCoupons(null);
			break;
		case PayActivity.MSG_PAY_SUCCESS:
			activity.confirmPurchase();
			break;
		case PayActivity.MSG_PAY_FAILED:
			PayDialog.markRestartTimer(1);
			// A null or blank obj shows a generic server-error dialog; otherwise obj must be an
			// ErrorMessage. Code 2106 gets a non-cancelable dialog and any other numeric code a
			// normal one. A non-numeric code throws in parseInt, falls to the catch and also shows
			// a normal dialog.
			if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
				DialogHelper2.showFailDialog(activity, "服务器未知错误！");
				Logger.logError("error", "服务器-未知错误！");
			} else {
				ErrorMessage pm = (ErrorMessage) msg.obj;
				try {
					Integer.parseInt(pm.getCode());
					switch (Integer.parseInt(pm.getCode())) {
					case 2106:
						DialogHelper2.showFailDialogNotCancelable(activity,
								pm.getMessage(), 1);
						break;
					default:
						DialogHelper2.showFailDialog(activity, pm.getMessage());
						break;
					}
				} catch (Exception e) {
					DialogHelper2.showFailDialog(activity, pm.getMessage());
				}
			}
			break;
		case 5:
			activity.loadUserCards();
			break;
		case 6:
			activity.showBankVerifyDialog();
			break;
		case 11:
		case 12:
			// Amounts are left untouched while couponsLocked is set.
			if (!activity.couponsLocked)
				activity.refreshAmounts();
			break;
		case 8:
			activity.loadPayDetail();
			break;
		case 101:
			activity.loadUserCards();
			break;
		case 1000:
			activity.onEmptyHook();
			break;
		}

	}
}
