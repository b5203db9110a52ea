/*
 * Caches the four TextViews of one account row, so AccountAdapter.getView can rebind a recycled
 * view without looking them up again.
 */
package com.ralratra.client.ui.adapter;

import android.widget.TextView;

class AccountHolder {
    final AccountAdapter outer;
    protected TextView status;
    protected TextView date;
    protected TextView money;
    protected TextView income;

    AccountHolder(AccountAdapter adapter) {
        super();
        outer = adapter;
    }
}
