/*
 * Static withdrawal-instructions screen: it inflates its layout, obtains the shared
 * AppFlowController instance and sets the title text, with no listeners or data loading.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;

/**
 *提现说明
 * 
 */

public class WithActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_withdraw_layout);
		AppFlowController.getInstance(this);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_main_top_title)).setText("提现说明");
	}

    
}
