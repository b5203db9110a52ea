package com.ralratra.client.ui.fragment;

import com.ralratra.client.entities.OrderList;

/**
 * Holds the state key, position and order list fixed at construction. loadOrderPage therefore uses
 * those values whenever the task runs.
 */
class OrderUpdateTask implements Runnable {
    final AccountFragment fragment;
    final String stateKey;
    final int position;
    final OrderList orderList;

    OrderUpdateTask(AccountFragment f, String stateKey, int position, OrderList orderList) {
        this.fragment = f;
        this.stateKey = stateKey;
        this.position = position;
        this.orderList = orderList;
    }

    @Override
    public void run() {
        fragment.dataManager.loadOrderPage(stateKey, position, orderList);
    }
}
