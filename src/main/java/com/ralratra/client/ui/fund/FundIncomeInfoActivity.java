/*
 * Shows the income explanation screen. onCreate inflates R.layout.test, gets the AppFlowController
 * instance, then sets the header title. initTitle depends on setContentView having run first,
 * because tv_main_top_title is looked up in that layout and would be null otherwise.
 */
package com.ralratra.client.ui.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;

public class FundIncomeInfoActivity extends BaseActivity implements View.OnClickListener {

    private AppFlowController manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);

        manager = AppFlowController.getInstance(this);

        initViews();
        initTitle();
    }

    private void initViews() {

    }

    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_main_top_title);
        tvTitle.setText("收益说明");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }
}
