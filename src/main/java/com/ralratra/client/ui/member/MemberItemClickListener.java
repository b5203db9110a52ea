/*
 * Opens a tapped member gift in WebActivity, appending the stored "passportId" to the gift's HTML
 * URL as a token parameter.
 */
package com.ralratra.client.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralratra.client.entities.Member;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.ActivityNavigator;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
	
	final MemberActivity activity;
	
	MemberItemClickListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Member member = (Member) parent.getAdapter().getItem(position);
		// The header row's item is null, so a tap on the header ends here without opening
		// anything.
		if (member == null)
			return;
		Bundle bundle = new Bundle();
		bundle.putString("title", "会员礼品详情");
		bundle.putString("share", "0");
		String token = activity.dataManager.getDataStore()
				.getString("passportId");
		bundle.putString("url", member.getHtmlUrl() + "&token=" + token);
		ActivityNavigator.startActivityWithBundle(activity, bundle,
				WebActivity.class, false);
	}
}
