/*
 * Opens a tapped gift's page. It records tracking event 301301 with the gift title, then starts
 * WebActivity with a fixed title, share set to "0" and the gift's HTML URL.
 */
package com.ralratra.client.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralratra.client.entities.Gift;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
	
	final GiftActivity activity;
	
	GiftItemClickListener(GiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// GiftActivity adds no header view, so the position indexes the gift data directly with no
		// offset.
		Gift gift = (Gift) parent.getAdapter().getItem(position);
		EventTracker.trackEventById(this.activity, 301301, gift.getTitle());
		Bundle bundle = new Bundle();
		bundle.putString("title", "我的礼品");
		bundle.putString("share", "0");
		activity.dataManager.getDataStore().get("passportId");
		bundle.putString("url", gift.getHtmlUrl());
		ActivityNavigator.startActivityWithBundle(this.activity, bundle,
				WebActivity.class, false);
	}
	
}
