/*
 * Holds the month, rate and income text views and the row's linear layout for one earnings-rule
 * row. findViews looks them up once, and EarningsRuleAdapter recolors rowLayout and refills the
 * texts on each bind.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;

class EarningsRuleHolder {

    protected TextView monthView;
    protected TextView rateView;
    protected TextView incomeView;
    protected LinearLayout rowLayout;

    final EarningsRuleAdapter adapter;

    EarningsRuleHolder(EarningsRuleAdapter adapter) {
        this.adapter = adapter;
    }

    public void findViews(View view) {
        this.monthView = ((TextView) view.findViewById(R.id.item_rule_month));
        this.rateView = ((TextView) view.findViewById(R.id.item_rule_rate));
        this.incomeView = (TextView) view.findViewById(R.id.item_rule_income);
        this.rowLayout = ((LinearLayout) view.findViewById(R.id.ll_rule_item));
    }
}
