/*
 * Confirmation screen after a withdrawal request. onCreate sets YrdAccountFragment.needsRefresh
 * and then wires the OK and back buttons. Both buttons, and the system back key, go through
 * onBackPressed, which records an event and opens MainFragmentActivity on tab index 2.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

/**
 * 申请提现成功页面。
 *
 */
public class WithDrawSuccessActivity extends BaseActivity implements
		View.OnClickListener {
	/** 确定按钮*/
	private Button okButton;
	private AppFlowController cacheManager;
	/** 左上角返回按钮*/
	private ImageButton backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acc_withdraw_success_layout);
		cacheManager = AppFlowController.getInstance(this);
		YrdAccountFragment.needsRefresh = true;
		initViews();
		setListeners();
	}

	private void initViews() {
		okButton = (Button) findViewById(R.id.bt_acc_withdraw_success_ok);
		backButton=(ImageButton) findViewById(R.id.main_top_left);
	}

	private void setListeners() {
		okButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_main_top_title)).setText("提现申请成功");
	}

	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
		    case R.id.bt_acc_withdraw_success_ok:
		    	// The OK button logs its own event before onBackPressed logs 301212, so one tap
		    	// records two events.
		    	EventTracker.trackEventById(this, 301211, "");
			    onBackPressed();
			    break;
			case R.id.main_top_left:
				onBackPressed();
				break;
		}
	}

	/**
	 * 返回到主页面。
	 */
	private void goBackToMain(){
		MainFragmentActivity.setCurrentTabIndex(2);
		ActivityNavigator.startActivity(this, MainFragmentActivity.class);
	}
	@Override
	public void onBackPressed() {
		EventTracker.trackEventById(this, 301212, "");
		goBackToMain();
	}
}
