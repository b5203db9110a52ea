/*
 * Handles results posted to the identity-number check screen. Every message closes the progress
 * dialog. Message 1 also reads the check response from the shared data store and saves its
 * verification token under "verifyIdCardToken". It then slides on to YZMCheckActivity, passing
 * along the screen's extras.
 */
package com.ralratra.client.ui.login;

import android.os.Handler;
import android.os.Message;

import com.ralratra.client.entities.UserIDCheckData;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ProgressDialogUtil;

class IdentityCheckHandler extends Handler {
	final IdentityNumberCheckActivity activity;
	IdentityCheckHandler(IdentityNumberCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ProgressDialogUtil.dismissProgressDialog();
			// The response must already be stored under "UserIDCheckResp" when message 1 arrives,
			// because the next line reads its token without a null check.
			activity.userIdCheckData = (UserIDCheckData) activity.dataStore
					.getDataStore().get("UserIDCheckResp");
			activity.idNumber = activity.userIdCheckData.getVerifyIdCardToken();
			activity.dataStore.getDataStore().put("verifyIdCardToken", activity.idNumber);
			ActivityNavigator.startActivityWithBundle(activity, activity.extras,
					YZMCheckActivity.class, false);
			ActivityNavigator.applySlideLeftTransition(activity);
			break;
		case 3:
			ProgressDialogUtil.dismissProgressDialog();
			break;
		default:
			ProgressDialogUtil.dismissProgressDialog();
			break;
		}
	}
}
