/*
 * When clearOnEvent reports true, the soft keyboard is shown for the amount field; false leaves
 * the keyboard as it is.
 */
package com.ralratra.client.ui.product;

import com.ralratra.client.ui.view.OnRightXMarkClickListener;

class SoftInputListener implements OnRightXMarkClickListener {

    final ProductDetailsActivity activity;

    SoftInputListener(ProductDetailsActivity productdetailsactivity) {
        activity = productdetailsactivity;
    }

    @Override
    public void clearOnEvent(boolean flag) {
        if (flag)
            activity.inputMethodManager.showSoftInput(activity.moneyEditText, 0);
    }
}
