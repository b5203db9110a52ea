/*
 * Handles message 1 on the account screen by reading the cached "AccountInfoResp" entry from the
 * session data store into the activity and redrawing the user info; every other code is ignored.
 */
package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;

import com.ralratra.client.entities.AccountUserInfo;
import com.ralratra.common.util.Logger;

class AccountInfoHandler extends Handler {
    final AccountActivity activity;

    AccountInfoHandler(AccountActivity accountactivity) {
        activity = accountactivity;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {			
		case 1:
			Logger.logDebug("UPDATE", "UPDATE");			
			// The cast fails if another type is stored under this key, while a missing entry
			// passes null on to showUserInfo.
			activity.userInfo = (AccountUserInfo) activity.session.getDataStore().get("AccountInfoResp");
			activity.showUserInfo(activity.userInfo);
			break;		
		}
	}
}
