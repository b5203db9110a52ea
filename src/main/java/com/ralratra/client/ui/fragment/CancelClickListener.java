/*
 * Handles the left (cancel) button of the change-id dialog built by
 * LoginFragment.showChangeIdDialog. It records tracking event 300308 and dismisses the dialog, and
 * does nothing else.
 */
package com.ralratra.client.ui.fragment;

import android.view.View;

import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.common.util.EventTracker;

class CancelClickListener implements android.view.View.OnClickListener {
	final LoginFragment fragment;
	final MessageDialog dialog;
	
	CancelClickListener(LoginFragment fragment, MessageDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.trackEventById(fragment.getActivity(), 300308, "");
		dialog.dismissIfShowing();
	}

}
