/*
 * Starts the flow controller's yrb load on the executing thread, passing the details activity's
 * handler for its replies.
 */
package com.ralratra.client.ui.product;

class RefreshYrbRunnable implements Runnable {

    final ProductDetailsActivity activity;

    RefreshYrbRunnable(ProductDetailsActivity productdetailsactivity) {
        activity = productdetailsactivity;
    }
    @Override
    public void run() {
        activity.appFlowController.loadYrb(activity.handler);
    }
}
