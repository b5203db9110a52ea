/*
 * Worker-thread body for RiskTitleClickListener. It reloads the risk reserve fund data, which is
 * reported through the product-list fragment's handler.
 */
package com.ralratra.client.ui.fragment;

class RefreshRunnable implements Runnable {
	final RiskTitleClickListener parent;
	RefreshRunnable(RiskTitleClickListener riskTitleClickListener) {
		parent = riskTitleClickListener;
	}
	
	@Override
	public void run() {
		parent.fragment.dataManager.loadRiskReserveFund(parent.fragment.handler);
	}
	
}
