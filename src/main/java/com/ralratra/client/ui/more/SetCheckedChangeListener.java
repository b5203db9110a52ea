/*
 * Single checked-change handler for SetActivity's hand password and push switches, told apart by
 * view id. The hand password branch acts only while the switch is shown and the user is logged in.
 * Checking it with no password set opens the password dialog, and unchecking it with one set opens
 * LockPatternActivity in MODE_DISABLE. Other combinations do nothing, so the values written by
 * refreshHandPasswordState pass through. The push branch registers or unregisters XGPush and saves
 * the flag.
 */
package com.ralratra.client.ui.more;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.tencent.android.tpush.XGPushManager;

class SetCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SetActivity setActivity;
	
	SetCheckedChangeListener(SetActivity setActivity) {
		this.setActivity = setActivity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Bundle bundle;
		switch (buttonView.getId()) {
		case R.id.sb_hand_password:
			// isShown is false while the switch or any ancestor is not visible, so changes made
			// then are ignored.
			if (setActivity.handPasswordSwitch.isShown() && RalraTraApplication.getInstance().isLoggedIn()) {
				// Set in both directions, before deciding whether anything opens.
				LoginActivity.setLoginState(LoginActivity.STATE_FROM_SETTINGS);
				if (isChecked) {
					if (!RalraTraApplication.getInstance().isHandPasswordSet()) {
						EventTracker.trackEventById(setActivity, 300919, "");
						setActivity.showPasswordDialog();
					}
				} else {
					if (RalraTraApplication.getInstance().isHandPasswordSet()) {
						EventTracker.trackEventById(setActivity, 300920, "");
						bundle = new Bundle();
						bundle.putInt("LockPattern_status", LockPatternActivity.MODE_DISABLE);
						ActivityNavigator.startActivityWithBundle(setActivity, bundle, LockPatternActivity.class, false);
					}
				}
			}
			break;
		case R.id.sb_push:
			// The push switch is saved through setPushOn, the same flag setupViews reads with
			// isPushOn.
			if (isChecked) {
				EventTracker.trackEventById(setActivity, 300921, "");
				XGPushManager.registerPush(setActivity);
				RalraTraApplication.getInstance().setPushOn(true);
			} else {
				EventTracker.trackEventById(setActivity, 300922, "");
				RalraTraApplication.getInstance().setPushOn(false);
				XGPushManager.unregisterPush(setActivity);
			}
			break;
		default:
			break;
		}
	}
}
