/*
 * Handler for the YRB screen that reacts only to message 1000 by calling showYrbInfo; every other
 * message code is ignored.
 */
package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;

class YRBHandler extends Handler {
    final YRBActivity activity;

    YRBHandler(YRBActivity yrbactivity) {
        activity = yrbactivity;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 1000:
			activity.showYrbInfo();
			break;			
		}
	}
}
