/*
 * Shows a risk-test result. showResult reads the "level" extra and sets the matching title and
 * detail strings, sets the page title, and wires the confirm button to BackClickListener.
 */
package com.ralratra.client.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;

/**
 * 
 * 风险测评结果
 *
 */
public class RiskTestResultActivity extends BaseActivity {
    private TextView levelText, detailText;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.risk_test_rsult_layout);
        bindViews();
        showResult();
    }

    private void bindViews() {
        levelText = (TextView) findViewById(R.id.tv_level);
        detailText = (TextView) findViewById(R.id.tv_detail);
        confirmButton = (Button) findViewById(R.id.btn_sure);
    }

    private void showResult() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            String level = intent.getExtras().getString("level");
            // Levels "0" through "4" each pick one title/detail string pair. A missing, null or
            // other value leaves both texts as the layout defines them.
            if ("0".equals(level)) {
                levelText.setText(R.string.risk_test_result_title01);
                detailText.setText(R.string.risk_test_result_detial01);
            } else if ("1".equals(level)) {
                levelText.setText(R.string.risk_test_result_title02);
                detailText.setText(R.string.risk_test_result_detial02);
            } else if ("2".equals(level)) {
                levelText.setText(R.string.risk_test_result_title03);
                detailText.setText(R.string.risk_test_result_detial03);
            } else if ("3".equals(level)) {
                levelText.setText(R.string.risk_test_result_title04);
                detailText.setText(R.string.risk_test_result_detial04);
            } else if ("4".equals(level)) {
                levelText.setText(R.string.risk_test_result_title05);
                detailText.setText(R.string.risk_test_result_detial05);
            }
        }
        TextView topTitle = (TextView) this.findViewById(R.id.tv_main_top_title);
        topTitle.setText(R.string.risk_test_result);
        // The click listener is wired even when there are no extras, so the confirm button always
        // works.
        confirmButton.setOnClickListener(new BackClickListener(this));

    }

}
