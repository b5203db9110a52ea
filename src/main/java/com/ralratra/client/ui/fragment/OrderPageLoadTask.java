package com.ralratra.client.ui.fragment;

import com.ralratra.client.entities.OrderList;

/**
 * Holds the page number, load operation and order list fixed at construction. loadOrderPage
 * therefore uses those values whenever the task runs.
 */
class OrderPageLoadTask implements Runnable {
    final AccountFragment fragment;
    final String pageNo;
    final int loadOperation;
    final OrderList orderList;

    OrderPageLoadTask(AccountFragment f, String pageNo, int loadOperation, OrderList orderList) {
        this.fragment = f;
        this.pageNo = pageNo;
        this.loadOperation = loadOperation;
        this.orderList = orderList;
    }

    @Override
    public void run() {
        fragment.dataManager.loadOrderPage(pageNo, loadOperation, orderList);
    }
}
