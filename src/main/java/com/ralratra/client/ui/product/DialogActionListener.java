/*
 * Forwards dialog actions to the details activity's handler as messages, so the handler's
 * main-thread code reacts to them; other action codes are ignored.
 */
package com.ralratra.client.ui.product;

import com.ralratra.client.ui.view.OnDialogActionListener;

class DialogActionListener implements OnDialogActionListener {

    final ProductDetailsActivity activity;

    DialogActionListener(ProductDetailsActivity productdetailsactivity) {
        activity = productdetailsactivity;
    }

    @Override
    public void onDialogAction(int i) {
        switch (i) {

        // Action -3 posts message 2, which restores the purchase area and focuses the amount
        // field; action -2 posts message 1, which collapses the area and applies the validated
        // amount.
        case -3:
            activity.handler.obtainMessage(2).sendToTarget();
            break;

        case -2:
            activity.handler.obtainMessage(1).sendToTarget();
            break;

        default:
            break;
        }
    }
}
