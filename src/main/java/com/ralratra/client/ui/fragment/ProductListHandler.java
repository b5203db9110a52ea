/*
 * Applies product-list results on the handler's thread. Code 901 binds the risk tip and 902 opens
 * RiskActivity. Every other code ends loading by hiding the progress bar and calling
 * onHeaderRefreshComplete.
 */
package com.ralratra.client.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.client.ui.risk.RiskActivity;
import com.ralratra.common.util.ActivityNavigator;

class ProductListHandler extends Handler {
    final ProductListFragment fragment;

    ProductListHandler(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Codes 901 and 902 leave the progress bar and the refresh header untouched.
        case 901:
            fragment.bindRiskTip();
            break;
        case 902:
            ActivityNavigator.startActivity(fragment.getActivity(), RiskActivity.class, false);
            break;
        case 1:
            fragment.setEmptyVisible(false);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.refreshView.onHeaderRefreshComplete();
            break;
        // Code 3 is the only one that shows the empty view. Codes 1, 2 and any unlisted code hide
        // it.
        case 3:
            fragment.setEmptyVisible(true);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.refreshView.onHeaderRefreshComplete();
            break;
        case 2:
            fragment.setEmptyVisible(false);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.refreshView.onHeaderRefreshComplete();
            break;
        default:
            fragment.setEmptyVisible(false);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.refreshView.onHeaderRefreshComplete();
            break;
        }
    }
}
