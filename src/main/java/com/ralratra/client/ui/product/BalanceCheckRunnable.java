/*
 * Runs on a worker thread that the details handler starts for message 11. If no account balance is
 * cached it sets PayActivity.balanceRequestFailed to false, and in every case it then asks the
 * flow controller to refresh the balance.
 */
package com.ralratra.client.ui.product;

import android.text.TextUtils;

import com.ralratra.client.ui.pay.PayActivity;

class BalanceCheckRunnable implements Runnable {

    final ProductDetailsHandler handler;

    BalanceCheckRunnable(ProductDetailsHandler productdetailshandler) {
        handler = productdetailshandler;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(handler.activity.appFlowController.getDataStore().getString("accountBalance"))) {
            PayActivity.balanceRequestFailed = false;
        }
        handler.activity.appFlowController.refreshAccountBalance();
    }
}
