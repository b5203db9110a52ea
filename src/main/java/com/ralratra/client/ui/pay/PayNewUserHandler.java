package com.ralratra.client.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.common.exception.ErrorMessage;
import com.ralratra.common.util.ToastUtil;

/**
 * Handles the result of a new-user purchase; values other than 12 are ignored.
 */
class PayNewUserHandler extends Handler {
	final PayNewUserActivity activity;

	PayNewUserHandler(PayNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 12:
			// A null obj means no server detail, so only a toast is shown.
			if (msg.obj == null) {
				ToastUtil.showToast(activity, "购买新手标失败！",
						ToastUtil.durationMillis);
			} else {
				ErrorMessage pm = (ErrorMessage) msg.obj;
				// Codes 2607 and 2608 clear the new-user flag before the dialog shows; every
				// code still gets the dialog with its code and message.
				switch (Integer.parseInt(pm.getCode())) {
				case 2607:
				case 2608:
					RalraTraApplication.getInstance().setNewUser(
							false);
					break;
				}
				DialogHelper2.showFailDialogWithAction(activity, pm.getCode(),
						pm.getMessage());
			}
		default:
			break;
		}
	}
}
