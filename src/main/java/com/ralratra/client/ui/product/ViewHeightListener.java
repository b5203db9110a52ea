/*
 * Records the purchase area's height after layout into pendingCount, which message 2 later
 * restores, then unregisters itself so later layouts leave the value unchanged.
 */
package com.ralratra.client.ui.product;

import android.view.ViewTreeObserver;

class ViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ProductDetailsActivity activity;

    ViewHeightListener(ProductDetailsActivity productdetailsactivity) {
        activity = productdetailsactivity;
    }

    @Override
    public void onGlobalLayout() {
        activity.pendingCount = activity.purchaseArea.getHeight();
        activity.purchaseArea.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
