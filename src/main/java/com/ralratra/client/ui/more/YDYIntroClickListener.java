/*
 * Click target for the intro text's link; it opens BrandActivity from YDYIntroActivity.
 */
package com.ralratra.client.ui.more;

import android.view.View;

import com.ralratra.common.util.ActivityNavigator;

/**
 * 介绍页链接点击监听器，打开品牌页
 * 
 * 
 */
class YDYIntroClickListener implements View.OnClickListener {
	final YDYIntroActivity ydyIntroActivity;
	
	YDYIntroClickListener(YDYIntroActivity ydyIntroActivity) {
		this.ydyIntroActivity = ydyIntroActivity;
	}
	@Override
	public void onClick(View v) {
		         ActivityNavigator.startActivity(ydyIntroActivity,BrandActivity.class, false);
	}
}
