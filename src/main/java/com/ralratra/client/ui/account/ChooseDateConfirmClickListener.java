/*
 * Confirms a chosen date item: it closes the dialog, stores the item's sub-month in the session
 * cache, returns RESULT_OK and closes the activity.
 */
package com.ralratra.client.ui.account;

import android.app.Activity;
import android.view.View;

import com.ralratra.client.entities.ChooseItem;
import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.common.util.UiHelper;

class ChooseDateConfirmClickListener implements View.OnClickListener {
	final ChooseDateActivity activity;
	final MessageDialog dialog;
	final ChooseItem item;

	ChooseDateConfirmClickListener(ChooseDateActivity activity, MessageDialog dialog, ChooseItem item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissIfShowing();
		// The "ApplyMonth" cache entry is the only way the choice leaves this listener, because
		// setResult below attaches no Intent data.
		activity.session.getCache().put("ApplyMonth", item.getSubMonth());
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		UiHelper.pushActivityFromBottom(activity);
	}
}
