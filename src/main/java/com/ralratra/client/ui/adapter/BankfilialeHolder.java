/*
 * Caches the single name text view of a branch row, looked up once by findViews so
 * BankfilialeAdapter can rebind it without searching again.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;

class BankfilialeHolder {
    protected TextView nameView;
    final BankfilialeAdapter adapter;

    BankfilialeHolder(BankfilialeAdapter adapter) {
        this.adapter = adapter;
    }

    public void findViews(View view) {
        this.nameView = ((TextView) view.findViewById(R.id.bankfiliale_item_textView));
    }
}
