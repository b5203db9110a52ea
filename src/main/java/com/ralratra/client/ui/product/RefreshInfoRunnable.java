/*
 * Runs the flow controller's subscription check on whatever thread executes it, passing the
 * details activity's handler for its replies.
 */
package com.ralratra.client.ui.product;

class RefreshInfoRunnable implements Runnable {

    final ProductDetailsActivity activity;

    RefreshInfoRunnable(ProductDetailsActivity productdetailsactivity) {
        activity = productdetailsactivity;
    }

    @Override
    public void run() {
        activity.appFlowController.verifySubscribe(activity.handler);
    }
}
