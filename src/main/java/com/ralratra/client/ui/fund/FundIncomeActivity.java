/*
 * Shows the income screen whose header title initTitle sets. onCreate inflates fund_income_layout,
 * gets the AppFlowController instance, then runs initViews and initTitle. initTitle finds
 * tv_main_top_title in the inflated layout, so it must follow setContentView; before that,
 * findViewById returns null and setText throws.
 */
package com.ralratra.client.ui.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;

public class FundIncomeActivity extends BaseActivity implements View.OnClickListener {

    private AppFlowController manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_income_layout);

        manager = AppFlowController.getInstance(this);

        initViews();
        initTitle();
    }

    private void initViews() {

    }

    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_main_top_title);
        tvTitle.setText("累计收益");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }
}
