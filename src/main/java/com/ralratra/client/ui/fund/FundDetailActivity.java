/*
 * Shows the fund detail screen and routes taps to the other fund screens. onCreate inflates
 * fund_detail_layout and gets the AppFlowController instance. initViews then looks up the income
 * row and three buttons, and initListeners sets the title, reveals the header's right button and
 * registers this activity as click listener for all four. onClick dispatches on the tapped view's
 * id and starts the matching screen through ActivityNavigator.
 */
package com.ralratra.client.ui.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.ActivityNavigator;

public class FundDetailActivity extends BaseActivity implements View.OnClickListener {

    private AppFlowController manager;
    private LinearLayout total;
    private Button purchase;
    private Button redeem;
    private Button trad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_detail_layout);

        manager = AppFlowController.getInstance(this);

        // Order matters: initListeners calls setOnClickListener on fields that initViews assigns,
        // so swapping these calls throws NullPointerException.
        initViews();
        initListeners();
    }

    private void initViews() {
        total = (LinearLayout) findViewById(R.id.ll_fund_total_income);
        purchase = (Button) findViewById(R.id.bt_fund_purchase);
        redeem = (Button) findViewById(R.id.bt_fund_redeem);
        trad = (Button) findViewById(R.id.main_top_right);
    }

    private void initListeners() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_main_top_title);
        tvTitle.setText("日日盈");

        total.setOnClickListener(this);
        purchase.setOnClickListener(this);
        redeem.setOnClickListener(this);
        // The header's right button is made visible only here, before it gets this activity as its
        // listener.
        trad.setVisibility(View.VISIBLE);
        trad.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_right:
                ActivityNavigator.startActivity(this, FundTradActivity.class);
                break;
            case R.id.ll_fund_total_income:
                ActivityNavigator.startActivity(this, FundIncomeActivity.class);
                break;
            // The purchase and redeem buttons both start FundRedeemActivity.
            case R.id.bt_fund_purchase:
                ActivityNavigator.startActivity(this, FundRedeemActivity.class);
                break;
            case R.id.bt_fund_redeem:
                ActivityNavigator.startActivity(this, FundRedeemActivity.class);
                break;
        }
    }
}
