/*
 * Confirm-button handler for the pay dialog. Once the dialog's order and code check passes, it
 * clears the cached PayNewInfoSuccess entry, logs an event and shows a progress dialog. It then
 * starts PayConfirmTask on a new thread and closes the dialog. If the check fails, nothing
 * happens.
 */
package com.ralratra.client.ui.pay;

import android.view.View;

import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;

class PayConfirmClickListener implements View.OnClickListener {
	final PayActivity activity;
	final PayDialog dialog;

	PayConfirmClickListener(PayActivity activity, PayDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.checkOrderAndCode()) {
			activity.dataStore.getCache().remove("PayNewInfoSuccess");
			EventTracker.trackEventById(activity, 280715, "");
			ProgressDialogUtil.showProgressDialog(activity.dataStore.getActivity(),
					"正在支付中,请稍等...", false);
			new Thread(new PayConfirmTask(this)).start();
			dialog.dismissIfShowing();
		}
	}
}
