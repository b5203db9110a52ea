/*
 * Handler that turns the outcome of an apply request into a dialog: what 0 shows the success
 * dialog, what 1 shows the fail dialog, and any other code is ignored.
 */
package com.ralratra.client.ui.account;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class ApplyMessageHandler extends Handler {
	final ApplyActivity activity;

	ApplyMessageHandler(ApplyActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			activity.showSuccessDialog();
			break;
		case 1:
			activity.showFailDialog();
			break;
		}

	}
}
