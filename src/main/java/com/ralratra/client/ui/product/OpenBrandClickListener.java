/*
 * Opens BrandActivity; IntroActivity.buildIntroLink wraps it in the click span placed on the intro
 * text.
 */
package com.ralratra.client.ui.product;

import android.view.View;

import com.ralratra.client.ui.more.BrandActivity;
import com.ralratra.common.util.ActivityNavigator;

/**
 * 介绍文字中的链接字样点击事件
 */
class OpenBrandClickListener implements View.OnClickListener{

	final IntroActivity activity;
	
	OpenBrandClickListener(IntroActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity, BrandActivity.class, false);
	}

}
