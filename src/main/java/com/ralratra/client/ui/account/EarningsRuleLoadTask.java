/*
 * Runnable that runs three steps in order: the activity saves its rule amount, the session loads
 * the earnings rules, and the progress dialog is dismissed.
 */
package com.ralratra.client.ui.account;

import com.ralratra.common.util.ProgressDialogUtil;

class EarningsRuleLoadTask implements Runnable {
	final EarningsRuleActivity activity;

	EarningsRuleLoadTask(EarningsRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveRuleAmount();
		activity.session.loadEarningsRules(activity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
