/*
 * Resend-button handler. It logs the click on every tap. Only when the dialog permits a resend
 * does it show a progress dialog, run PayResendTask on a new thread and close the dialog.
 */
package com.ralratra.client.ui.pay;

import android.view.View;

import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;

class PayResendClickListener implements View.OnClickListener {
	final PayActivity activity;
	final PayDialog dialog;

	PayResendClickListener(PayActivity activity, PayDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		EventTracker.trackEventById(activity, 300808, "");
		if (dialog.canResend()) {
			ProgressDialogUtil.showProgressDialog(activity.dataStore.getActivity(),
					"正在发送验证码,请稍等...", false);
			new Thread(new PayResendTask(this)).start();
			dialog.dismissIfShowing();
		}
	}
}
