/*
 * Dispatches MainActivity's messages on its looper: code 1 enters main or login, 2 the guide, 3
 * downloads the loading image; other codes are ignored.
 */
package com.ralratra.client.ui;

import android.os.Handler;
import android.os.Message;

class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	switch (msg.what) {
	case 1:
	    activity.enterMainOrLogin();
	    break;
	case 2:
	    activity.enterGuide();
	    break;
	case 3:
	    activity.downloadLoadingImage();
	    break;
	default:
	    break;
	}
    }
}
