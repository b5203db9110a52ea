/*
 * Handles the right button of the change-id dialog. It records a tracking event, closes the
 * dialog, shows an "applying" progress dialog, then starts ApplyChangeIdRunnable on a new thread
 * so the account-type change runs off the UI thread.
 */
package com.ralratra.client.ui.fragment;

import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;

class ChangeIdClickListener implements View.OnClickListener {
	final LoginFragment fragment;
	final MessageDialog dialog;
	
	ChangeIdClickListener(LoginFragment fragment, MessageDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// 点击申请修改按钮 事件
		EventTracker.trackEventById(fragment.getActivity(), 300309, "");
		// The message dialog is closed first so that only the progress dialog stays on screen.
		dialog.dismissIfShowing();
		ProgressDialogUtil.showProgressDialog(fragment.getActivity(), R.string.applying, false);
		new Thread(new ApplyChangeIdRunnable(this)).start();
	}
	
}
