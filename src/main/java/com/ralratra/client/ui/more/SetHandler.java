/*
 * Handler for SetActivity: MSG_LOCK_PATTERN opens LockPatternActivity in MODE_CREATE,
 * MSG_SERVER_ERROR shows msg.obj in a fail dialog, and MSG_SHOW_PASSWORD_DIALOG reopens the
 * password dialog; other values are ignored.
 */
package com.ralratra.client.ui.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.Logger;

/**
 * 设置Handler
 *
 */
class SetHandler extends Handler {
	final SetActivity setActivity;
	
	SetHandler(SetActivity setActivity) {
		this.setActivity = setActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = null;
		switch (msg.what) {
		case SetActivity.MSG_LOCK_PATTERN:
			bundle = new Bundle();
			bundle.putInt("LockPattern_status", LockPatternActivity.MODE_CREATE);
			ActivityNavigator.startActivityWithBundle(setActivity, bundle, LockPatternActivity.class, false);
			break;
		case SetActivity.MSG_SERVER_ERROR:
			// The dialog needs a non-null obj whose text is non-empty; otherwise only an error is
			// logged and nothing is shown to the user.
			if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                DialogHelper2.showFailDialogWithHandler(setActivity, msg.obj.toString(), setActivity.handler);
            } else {
                Logger.logError("error", "服务器-未知错误！");
            }
			break;
		case SetActivity.MSG_SHOW_PASSWORD_DIALOG:
			setActivity.showPasswordDialog();
			break;
		default:
			break;
		}
	}
}
