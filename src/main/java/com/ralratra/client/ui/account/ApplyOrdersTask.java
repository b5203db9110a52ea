package com.ralratra.client.ui.account;

import com.ralratra.client.entities.OrderList;

/**
 * Places an order with the given status and order list. Results go to the activity's uiHandler.
 */
class ApplyOrdersTask implements Runnable {
	final ProductListActivity activity;
	final String status;
	final OrderList orders;

	ApplyOrdersTask(ProductListActivity productlistactivity, String s, OrderList orderlist) {
		activity = productlistactivity;
		status = s;
		orders = orderlist;
	}

	@Override
	public void run() {
		activity.dataManager.loadOrderList(status, orders, activity.uiHandler);
	}
}
