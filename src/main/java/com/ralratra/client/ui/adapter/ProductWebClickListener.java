/*
 * When a product row's banner is clicked, opens WebActivity with a fixed title, sharing set to "0"
 * and the URL captured when the row was bound. Before starting it, sets WebActivity's
 * reload-pending flag to whether the user is logged in and records tracking event 280207.
 */
package com.ralratra.client.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

class ProductWebClickListener implements View.OnClickListener{
	final ProductAdapter adapter;
	final String url;
	
	ProductWebClickListener(ProductAdapter adapter, String url){
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
			// 打开WEBVIEW
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				WebActivity.setReloadPending(true);
			} else {
				WebActivity.setReloadPending(false);
			}
			EventTracker.trackEventById(adapter.context, 280207, "");
			Bundle bundle = new Bundle();
			bundle.putString("title", "活动详情");
			bundle.putString("share", "0");
			bundle.putString("url", url);
			ActivityNavigator.startActivityWithBundle(adapter.context, bundle, WebActivity.class, false);
	}

}
