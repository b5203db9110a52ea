package com.ralratra.client.ui.fragment;

import android.view.View;

import com.ralratra.common.util.EventTracker;

class RiskTitleClickListener implements View.OnClickListener {
	final ProductListFragment fragment;
	
	RiskTitleClickListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.trackEventById(this.fragment.getActivity(), 280201, "");
		// Logs event 280201, then runs loadRiskReserveFund on a new thread. The outcome comes back
		// through the fragment's handler.
		new Thread(new RefreshRunnable(this)).start();
	}

}
