/*
 * Watches the amount field. After each edit it posts message 4 so the handler updates the amount
 * buttons, and then it sets skipTextWatch. A tracking event fires on a non-blank change only while
 * skipTextWatch is set and layoutPending is clear, and it then sets layoutPending so the event
 * does not repeat until that flag is reset.
 */
package com.ralratra.client.ui.product;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;

class ProductDetailsTextWatcher implements TextWatcher {

    final ProductDetailsActivity activity;

    ProductDetailsTextWatcher(ProductDetailsActivity productdetailsactivity) {
        activity = productdetailsactivity;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // onTextChanged runs before afterTextChanged, so an edit is tracked only if an earlier
        // edit already set skipTextWatch.
        if (FormatUtils.isBlank(charsequence.toString()) || !activity.skipTextWatch || activity.layoutPending) {
            return;
        } else {
            EventTracker.trackEventById(activity, 0x44820, "");
            activity.layoutPending = true;
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.handler.obtainMessage(4).sendToTarget();
        activity.skipTextWatch = true;
    }
}
