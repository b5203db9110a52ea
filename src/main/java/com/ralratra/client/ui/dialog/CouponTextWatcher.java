/*
 * Clears and hides the coupon dialog's message line when the coupon field becomes empty, so an
 * earlier error goes away once the user erases the input. Edits that leave text in the field do
 * nothing.
 */
package com.ralratra.client.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CouponTextWatcher implements TextWatcher {

    final CouponsDialog dialog;

    CouponTextWatcher(CouponsDialog dialog) {
        this.dialog = dialog;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            dialog.messageView.setText("");
            dialog.messageView.setVisibility(View.GONE);
        }
    }
}
