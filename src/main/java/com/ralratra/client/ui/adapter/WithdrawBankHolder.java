/*
 * Caches the icon and name views of one withdrawal bank row for WithdrawBankAdapter.getView.
 */
package com.ralratra.client.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WithdrawBankHolder {
    final WithdrawBankAdapter outer;
    protected ImageView icon;
    protected TextView name;

    WithdrawBankHolder(WithdrawBankAdapter adapter) {
        super();
        outer = adapter;
    }
}
