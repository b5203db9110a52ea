/*
 * Shows the withdrawal bank card chooser, where tapping the add row logs tracking event 211 and
 * opens the screen for adding a withdrawal card.
 */
package com.ralratra.client.ui.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

public class ChoosWithdrawBankActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout addLayout;

	private void setListeners() {
		addLayout.setOnClickListener(this);
	}

	private void initViews() {
		addLayout = (LinearLayout) findViewById(R.id.ll_add_layout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_add_layout:
			// 添加银行卡
			EventTracker.trackEventCode(this, 211);
			ActivityNavigator.startActivity(this, AddWithDrawBankActivity.class, false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankcard_choose_layout);
		initViews();
		// Runs after initViews because addLayout stays null until it is looked up, and attaching
		// the listener before that would throw NullPointerException.
		setListeners();
	}

	
}
