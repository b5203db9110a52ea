/*
 * Starts the new-user pay flow through the flow controller with the details handler, then
 * dismisses the progress dialog once that call returns.
 */
package com.ralratra.client.ui.product;

import com.ralratra.common.util.ProgressDialogUtil;

class ReloadProductRunnable implements Runnable {

    final ProductDetailsActivity activity;

    ReloadProductRunnable(ProductDetailsActivity productdetailsactivity) {
        activity = productdetailsactivity;
    }


    @Override
    public void run() {
        activity.appFlowController.startNewUserPay(activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }

}
