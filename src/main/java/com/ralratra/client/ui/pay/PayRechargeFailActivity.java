/*
 * Shows the recharge-failed screen, hides its back arrow, and sends the user to the main screen,
 * with tab index 2 set first, from its button or from Back.
 */
package com.ralratra.client.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.common.util.ActivityNavigator;

/**
 * 充值失败界面
 */
public class PayRechargeFailActivity extends BaseActivity implements OnClickListener {
	private AppFlowController dataStore;
	private Button bt_recharge_fail_next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acc_recharge_fail);
		dataStore = AppFlowController.getInstance(this);
		bindViews();
		setupViews();
	}
	private void bindViews(){
		bt_recharge_fail_next = (Button)findViewById(R.id.bt_recharge_fail_next);
	}
	private void setupViews(){
		// Hiding the back arrow leaves the button and Back as the only exits, and both call
		// returnToMain.
		findViewById(R.id.main_top_left).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_main_top_title)).setText("充值结果");
		bt_recharge_fail_next.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.bt_recharge_fail_next:
				returnToMain();
				break;
			default:
				break;
				
		}
	}
	/**
	 * Back is replaced rather than passed to super, so this screen does not simply close.
	 */
	@Override
	public void onBackPressed() {
		returnToMain();
	}
	/**
	 * The static tab index is set before MainFragmentActivity is started, so the value is in place
	 * before the start request.
	 */
	private void returnToMain(){
		MainFragmentActivity.setCurrentTabIndex(2);
		ActivityNavigator.startActivity(this, MainFragmentActivity.class);
	}
}
