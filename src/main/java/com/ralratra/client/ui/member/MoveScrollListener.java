package com.ralratra.client.ui.member;

import android.widget.AbsListView;

class MoveScrollListener implements AbsListView.OnScrollListener {

	final MoveActivity activity;
	
	MoveScrollListener(MoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// enable pull-to-refresh only while the top of the first visible child is not scrolled above the list
		int top = (absListView != null && absListView.getChildCount() != 0)
				? absListView.getChildAt(0).getTop() : 0;
		// An empty list counts as top 0, so refresh stays enabled. Any negative top disables it
		// until the list is scrolled back up.
		boolean enable = top >= 0;
		activity.swipeRefresh.setEnabled(enable);
	}
}
