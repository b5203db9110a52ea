/*
 * Bundles the nine views of one coupon row: the amount and its left label, the minimum amount,
 * limit, end time and reason texts, the select and new icons, and the left-side layout whose
 * background marks usability. findViews resolves each by id once per inflated row. CouponsAdapter
 * reads these fields on every bind, so each id must exist in coupons_item.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralratra.client.R;

class CouponsHolder {

    protected TextView amountView;
    protected TextView amountLfView;
    protected TextView minAmountView;
    protected TextView limitView;
    protected TextView endTimeView;
    protected TextView reasonView;
    protected ImageView selectIcon;
    protected ImageView newIcon;
    protected RelativeLayout leftLayout;

    final CouponsAdapter adapter;

    CouponsHolder(CouponsAdapter adapter) {
        this.adapter = adapter;
    }

    void findViews(View view) {
        this.amountView = ((TextView) view.findViewById(R.id.tv_coupons_money));
        this.amountLfView = ((TextView) view.findViewById(R.id.tv_coupons_money_lf));
        this.minAmountView = ((TextView) view.findViewById(R.id.tv_coupons_minAmount));
        this.limitView = ((TextView) view.findViewById(R.id.tv_coupons_limit));
        this.endTimeView = ((TextView) view.findViewById(R.id.tv_coupons_endTime));
        this.reasonView = ((TextView) view.findViewById(R.id.tv_coupons_reason));
        this.selectIcon = ((ImageView) view.findViewById(R.id.iv_coupons_select));
        this.newIcon = ((ImageView) view.findViewById(R.id.iv_coupons_new));
        this.leftLayout = ((RelativeLayout) view.findViewById(R.id.rl_coupons_left));
    }
}
