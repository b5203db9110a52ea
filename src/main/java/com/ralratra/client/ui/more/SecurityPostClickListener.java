/*
 * Click handler for a security page's post text; each click starts a new thread running
 * SecurityPostRunnable, so repeated taps start parallel loads.
 */
package com.ralratra.client.ui.more;

import android.view.View;

/**
 * 安全保障页发布按钮点击监听器
 *
 */
class SecurityPostClickListener implements View.OnClickListener {
	final SecurityPagerAdapter securityPagerAdapter;
	
	SecurityPostClickListener(SecurityPagerAdapter securityPagerAdapter) {
		this.securityPagerAdapter = securityPagerAdapter;
	}
	
	@Override
	public void onClick(View v) {
		new Thread(new SecurityPostRunnable(this)).start();
	}
}
