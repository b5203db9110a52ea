/*
 * Item click handler for the common-issues list: it records event 300917 with the tapped issue's
 * title, then opens ProblemActivity with that row's position and text.
 */
package com.ralratra.client.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

/**
 * 常见问题列表项点击监听器
 *
 */
class NormalIssueItemClickListener implements AdapterView.OnItemClickListener {
	final NormalIssueActivity normalIssueActivity;
	
	NormalIssueItemClickListener(NormalIssueActivity normalIssueActivity) {
		this.normalIssueActivity = normalIssueActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// issueTitles is indexed by the list position, so it needs at least as many entries as the
		// list shows, or this throws.
		EventTracker.trackEventById(normalIssueActivity, 300917,
				normalIssueActivity.issueTitles[position]);

		// ProblemActivity gets the tapped position and the adapter item's toString() as its title.
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("title", normalIssueActivity.issueList.getAdapter().getItem(position).toString());
		ActivityNavigator.startActivityWithBundle(normalIssueActivity, bundle, ProblemActivity.class, false);
	}
}
