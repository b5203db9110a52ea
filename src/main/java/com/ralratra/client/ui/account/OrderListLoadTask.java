package com.ralratra.client.ui.account;

import com.ralratra.client.entities.OrderList;

/**
 * Loads the order-list page with the given page number. Results go to the activity's uiHandler.
 */
class OrderListLoadTask implements Runnable {
	final ProductListActivity activity;
	final String pageNo;
	final OrderList orders;

	OrderListLoadTask(ProductListActivity productlistactivity, String pageNo, OrderList orderlist) {
		activity = productlistactivity;
		this.pageNo = pageNo;
		orders = orderlist;
	}

	@Override
	public void run() {
		activity.dataManager.loadOrderList(pageNo, orders, activity.uiHandler);
	}
}
