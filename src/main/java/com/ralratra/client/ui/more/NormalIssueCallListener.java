/*
 * Click handler that records tracking event 300918 and opens the phone dialer with the number
 * currently shown in NormalIssueActivity's service call text.
 */
package com.ralratra.client.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralratra.common.util.EventTracker;

/**
 * 拨打电话监听器
 *
 */
class NormalIssueCallListener implements View.OnClickListener {
	final NormalIssueActivity normalIssueActivity;
	
	NormalIssueCallListener(NormalIssueActivity normalIssueActivity) {
		this.normalIssueActivity = normalIssueActivity;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.trackEventById(normalIssueActivity, 300918, "");
		// 拨打电话
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ normalIssueActivity.serviceCallText.getText().toString()));
		// ACTION_DIAL only fills the dialer with the "tel:" number; the user still has to press
		// call.
		normalIssueActivity.startActivity(intent);
	}
}
