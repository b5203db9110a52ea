/*
 * Holds the seven views of one supported-bank row. All fields start null, so bindViews has to run
 * once on a freshly inflated view before BankSupportAdapter reads any of them.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;

class BankSupportHolder {
    final BankSupportAdapter outer;
    ImageView icon;
    TextView supportName;
    TextView dayLimit;
    TextView firstLimit;
    LinearLayout secondLimitLayout;
    TextView firstLimitSecond;
    TextView secondLimit;

    BankSupportHolder(BankSupportAdapter adapter) {
        super();
        outer = adapter;
    }

    /**
     * firstLimit serves the single-limit case, while firstLimitSecond and secondLimit serve the
     * two-part case, shown or hidden through secondLimitLayout.
     */
    final void bindViews(View view) {
        this.icon = (ImageView) view.findViewById(R.id.tv_support_icon);
        this.supportName = (TextView) view.findViewById(R.id.tv_support);
        this.dayLimit = (TextView) view.findViewById(R.id.support_tv_day);
        this.firstLimit = (TextView) view.findViewById(R.id.support_tv_first);
        this.firstLimitSecond = (TextView) view.findViewById(R.id.support_tv_first2);
        this.secondLimit = (TextView) view.findViewById(R.id.support_tv_second);
        this.secondLimitLayout = (LinearLayout) view.findViewById(R.id.support_ll_second);
    }
}
