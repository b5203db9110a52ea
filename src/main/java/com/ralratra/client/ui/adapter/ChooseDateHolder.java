/*
 * Holds the month and money text views of one choose-date row. findViews resolves them once per
 * inflated layout, and ChooseDateAdapter refills them on each bind.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;

class ChooseDateHolder {
    protected TextView monthView;
    protected TextView moneyView;
    final ChooseDateAdapter adapter;

    ChooseDateHolder(ChooseDateAdapter adapter) {
        this.adapter = adapter;
    }

    public void findViews(View view) {
        this.monthView = ((TextView) view.findViewById(R.id.tv_choose_month));
        this.moneyView = ((TextView) view.findViewById(R.id.tv_choose_money));
    }
}
