/*
 * Static screen that shows the risk-test rules layout and sets its title.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;

/**
 * 风险测评规则
 * 
 */
public class RiskTestRuleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.risk_test_rule_layout);
        TextView topTitle = (TextView) this.findViewById(R.id.tv_main_top_title);
        topTitle.setText(R.string.risk_test_rule);
    }
}
