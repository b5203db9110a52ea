/*
 * Worker-thread task started for message 11: it asks the flow controller to check trade
 * availability, reporting to the activity's handler, then dismisses the progress dialog once the
 * call returns.
 */
package com.ralratra.client.ui.product;

import com.ralratra.common.util.ProgressDialogUtil;

class RefreshCacheRunnable implements Runnable {

    final ProductDetailsHandler handler;

    RefreshCacheRunnable(ProductDetailsHandler productdetailshandler) {
        handler = productdetailshandler;
    }

    @Override
    public void run() {
        handler.activity.appFlowController.checkTradeAvailability(handler.activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }

}
