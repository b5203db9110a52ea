/*
 * Click listener that sends a view tap on the risk test result screen through the activity's
 * normal back handling.
 */
package com.ralratra.client.ui.account;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final RiskTestResultActivity activity;
	
	BackClickListener(RiskTestResultActivity risktestresultactivity) {
		activity = risktestresultactivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
