/*
 * Holds the title and content text views of one apply-rule row. findViews looks them up once in
 * the inflated layout, so ApplyRuleAdapter.getView can refill them on recycled rows.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;

class ApplyRuleHolder {
    protected TextView titleView;
    protected TextView contentView;
    final ApplyRuleAdapter adapter;

    ApplyRuleHolder(ApplyRuleAdapter adapter) {
        this.adapter = adapter;
    }

    public void findViews(View view) {
        this.titleView = ((TextView) view.findViewById(R.id.apply_rule_tv_title));
        this.contentView = ((TextView) view.findViewById(R.id.apply_rule_tv_content));
    }
}
