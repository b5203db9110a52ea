/*
 * Click listener on the account screen that records tracking event 3010051 and then opens the risk
 * test screen, passing false to the navigator.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

class OpenRiskTestListener implements View.OnClickListener {

	final AccountActivity activity;

	OpenRiskTestListener(AccountActivity accountactivity) {
		activity = accountactivity;
	}

	@Override
	public void onClick(View view) {
		EventTracker.trackEventById(activity, 3010051, "");
		ActivityNavigator.startActivity(activity, RiskTestActivity.class, false);
	}

}
