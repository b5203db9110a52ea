/*
 * Long-press handler that stores the secure value "dnsStatus" as "true" on the application, then
 * asks ContactUsActivity to show the DNS status.
 */
package com.ralratra.client.ui.more;

import android.view.View;

import com.ralratra.client.RalraTraApplication;

/**
 * DNS状态长按监听器
 *
 */
class DnsStatusLongClickListener implements View.OnLongClickListener {
	final ContactUsActivity contactUsActivity;
	
	DnsStatusLongClickListener(ContactUsActivity contactUsActivity) {
		this.contactUsActivity = contactUsActivity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Written first, so the value is already set when showDnsStatus is called below.
		RalraTraApplication.getInstance()
				.setSecureValue("dnsStatus",  "true");
		contactUsActivity.showDnsStatus();
		return true;
	}
}
