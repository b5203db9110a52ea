/*
 * Long-press handler that asks the owning ContactUsActivity to show its DNS status.
 */
package com.ralratra.client.ui.more;

import android.view.View;

/**
 * 联系我们长按监听器
 *
 */
class ContactUsLongClickListener implements View.OnLongClickListener {
	final ContactUsActivity contactUsActivity;
	
	ContactUsLongClickListener(ContactUsActivity contactUsActivity) {
		this.contactUsActivity = contactUsActivity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		contactUsActivity.showDnsStatus();
		// Returning true consumes the long press, so no ordinary click fires after it.
		return true;
	}
}
