/*
 * Click listener that opens RiskTestResultActivity and passes the activity's current risk level in
 * a Bundle under the key "level".
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.view.View;

import com.ralratra.common.util.ActivityNavigator;

class AccountRiskLevelClickListener implements View.OnClickListener {
	final AccountActivity activity;

	AccountRiskLevelClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The level is read at click time, so any change to riskLevel after this listener was
		// built is still sent.
		bundle.putString("level", activity.riskLevel);
		ActivityNavigator.startActivityWithBundle(activity, bundle, RiskTestResultActivity.class, false);
	}
}
