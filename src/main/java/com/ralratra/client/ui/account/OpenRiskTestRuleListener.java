/*
 * Click listener on the risk test screen that opens the risk test rule screen, passing the same
 * false flag used when the risk test screen is opened.
 */
package com.ralratra.client.ui.account;

import android.view.View;

import com.ralratra.common.util.ActivityNavigator;

class OpenRiskTestRuleListener implements View.OnClickListener {
    final RiskTestActivity activity;

    OpenRiskTestRuleListener(RiskTestActivity risktestactivity) {
    	activity = risktestactivity;
    }

    @Override
	public void onClick(View view) {
    	ActivityNavigator.startActivity(activity, RiskTestRuleActivity.class, false);
	}
}
