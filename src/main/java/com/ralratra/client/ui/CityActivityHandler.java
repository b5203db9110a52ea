/*
 * Runs CityActivity's UI updates on the thread whose looper created this handler, so background
 * loaders can post codes 16 and 17 instead of touching views; any other code is ignored.
 */
package com.ralratra.client.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CityActivityHandler extends Handler {
	final CityActivity activity;

	CityActivityHandler(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// city data loaded
			case 16: {
				activity.refreshList();
				break;
			}

			// show the chosen province and filter by it
			case 17: {
				activity.provinceTextView.setVisibility(View.VISIBLE);
				activity.provinceTextView.setText(activity.provinceName);
				activity.filterList(activity.provinceCode, false);
				break;
			}
			default:
				break;
		}
	}

}
