/*
 * Pay-button handler for the dialog. When the dialog's order and code check passes, it shows a
 * progress dialog, starts PayNewUserPayTask on a new thread and closes the dialog.
 */
package com.ralratra.client.ui.pay;

import android.view.View;

import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;

class PayNewUserPayClickListener implements View.OnClickListener {
	final PayActivity activity;
	final PayDialog dialog;

	PayNewUserPayClickListener(PayActivity activity, PayDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The event is logged before the check, so taps that fail the check are counted too.
		EventTracker.trackEventById(activity, 300810, "");
		if (dialog.checkOrderAndCode()) {
			ProgressDialogUtil.showProgressDialog(activity.dataStore.getActivity(),
					"正在支付中,请稍等...", false);
			new Thread(new PayNewUserPayTask(this)).start();
			dialog.dismissIfShowing();
		}
	}
}
