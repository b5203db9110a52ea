/*
 * Click handler that closes the message dialog, rebuilds the activity's pay info and then opens
 * the add-bank-card screen, in that order.
 */
package com.ralratra.client.ui.pay;

import android.view.View;

import com.ralratra.client.ui.bank.AddBankCardActivity;
import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.common.util.ActivityNavigator;

class PayAddCardClickListener implements View.OnClickListener {
	final PayActivity activity;
	final MessageDialog dialog;

	PayAddCardClickListener(PayActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismissIfShowing();
		activity.buildPayInfo();
		ActivityNavigator.startActivity(activity, AddBankCardActivity.class,
				false);
	}
}
