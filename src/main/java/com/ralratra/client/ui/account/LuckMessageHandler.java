/*
 * Handler for the luck draw screen. Code 0 animates the award cached as "LuckResp", code 1 runs
 * the animation with no award, and code 2 allows leaving the screen and disables the submit
 * button.
 */
package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;

import com.ralratra.client.entities.Luck;

class LuckMessageHandler extends Handler {
	final LuckActivity activity;

	LuckMessageHandler(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 前台动画至结束
			Luck resp = (Luck) activity.session.getCache().get("LuckResp");
			LuckActivity.startAwardAnimation(activity, resp);
			break;
		case 1:
			LuckActivity.startAwardAnimation(activity, null);
			break;
		case 2:
			activity.canGoBack = true;
			activity.submitButton.setText("已抽奖");
			activity.submitButton.setEnabled(false);
			break;
		}
	}
}
