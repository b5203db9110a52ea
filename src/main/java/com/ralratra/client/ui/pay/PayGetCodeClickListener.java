/*
 * Get-code button handler. It ignores repeated clicks. When the dialog allows a resend, it logs
 * two events, shows a progress dialog and starts PayGetCodeTask on a new thread. It then clears
 * the activity's codeClicked flag and closes the dialog.
 */
package com.ralratra.client.ui.pay;

import android.view.View;

import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;

class PayGetCodeClickListener implements View.OnClickListener {
	final PayActivity activity;
	final PayDialog dialog;

	PayGetCodeClickListener(PayActivity activity, PayDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// This check comes first, so a double tap neither logs events nor starts a second send.
		if (FormatUtils.isRepeatedClick()) {
			return;
		}

		if (dialog.canResend()) {
			EventTracker.trackEventById(activity, 280713, "");
			EventTracker.trackEventCodeWithLabel(activity, 1201, "再次获取验证码");
			ProgressDialogUtil.showProgressDialog(activity.dataStore.getActivity(),
					"正在发送验证码,请稍等...", false);
			new Thread(new PayGetCodeTask(this)).start();
			activity.codeClicked = false;
			dialog.dismissIfShowing();
		}
	}
}
