/*
 * Switches between the all, income and outgoing cash-flow tabs. For the checked radio button it
 * logs an event and stores the tab code "00", "01" or "02" in currentTab. It moves the indicator
 * image and starts a header refresh unless that tab's Requested flag is set. If the tab already
 * holds items, its list is shown at once, before the refresh returns. YrbListMessageHandler checks
 * currentTab before applying any result.
 */
package com.ralratra.client.ui.account;

import android.view.View;
import android.widget.RadioGroup;

import com.ralratra.client.R;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;

class YrbTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final YRBListActivity activity;

	YrbTabCheckListener(YRBListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any progress dialog still open is dismissed first. An unknown checked id only does this
		// and nothing else.
		ProgressDialogUtil.dismissProgressDialog();
		switch (checkedId) {
		case R.id.yrb_all:
			EventTracker.trackEventById(activity, 301304, "");
			activity.currentTab = "00";
			// Setting allRefreshable to true suppresses the handler's "already latest" toast for
			// the refresh this switch triggers. The handler sets the flag back to false once that
			// load ends.
			activity.allRefreshable = true;
			activity.findViewById(R.id.yrb_image_all).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.yrb_image_in).setVisibility(View.INVISIBLE);
			activity.findViewById(R.id.yrb_image_out).setVisibility(View.INVISIBLE);
			// No new refresh starts while allRequested is true. The handler clears the flag after
			// a result or a failure, so a later switch back to this tab refreshes again.
			if (!activity.allRequested) {
				activity.onHeaderRefresh(activity.allRefreshView);
			}
			// With no items, visibility is left alone; the handler later shows the list, the empty
			// message or the no-network page.
			if (activity.allItems.size() > 0) {
				activity.listContainer.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.pull_refresh_yrb_all).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.pull_refresh_yrb_in).setVisibility(View.GONE);
				activity.findViewById(R.id.pull_refresh_yrb_out).setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.findViewById(R.id.yrb_nonet).setVisibility(View.GONE);
			}
			break;
		// The income tab repeats the same steps with the in* fields, event 301305 and tab code
		// "01".
		case R.id.yrb_in:
			EventTracker.trackEventById(activity, 301305, "");
			activity.currentTab = "01";
			activity.inRefreshable = true;
			activity.findViewById(R.id.yrb_image_in).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.yrb_image_all).setVisibility(View.INVISIBLE);
			activity.findViewById(R.id.yrb_image_out).setVisibility(View.INVISIBLE);
			if (!activity.inRequested) {
				activity.onHeaderRefresh(activity.inRefreshView);
			}
			if (activity.inItems.size() > 0) {
				activity.listContainer.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.pull_refresh_yrb_all).setVisibility(View.GONE);
				activity.findViewById(R.id.pull_refresh_yrb_in).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.pull_refresh_yrb_out).setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.findViewById(R.id.yrb_nonet).setVisibility(View.GONE);
			}
			break;
		// The outgoing tab repeats the same steps with the out* fields, event 301306 and tab code
		// "02".
		case R.id.yrb_out:
			EventTracker.trackEventById(activity, 301306, "");
			activity.currentTab = "02";
			activity.outRefreshable = true;
			activity.findViewById(R.id.yrb_image_out).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.yrb_image_all).setVisibility(View.INVISIBLE);
			activity.findViewById(R.id.yrb_image_in).setVisibility(View.INVISIBLE);
			if (!activity.outRequested) {
				activity.onHeaderRefresh(activity.outRefreshView);
			}
			if (activity.outItems.size() > 0) {
				activity.listContainer.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.pull_refresh_yrb_all).setVisibility(View.GONE);
				activity.findViewById(R.id.pull_refresh_yrb_in).setVisibility(View.GONE);
				activity.findViewById(R.id.pull_refresh_yrb_out).setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.findViewById(R.id.yrb_nonet).setVisibility(View.GONE);
			}
			break;
		}
	}
}
