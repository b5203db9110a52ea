/*
 * Shows the recharge-succeeded screen with the amount stored under PayRechargeMoney in the shared
 * AppFlowController store. It returns to the main screen, with tab index 2 set first, from its
 * button or from Back.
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
import com.ralratra.common.util.FormatUtils;

/**
 * 充值成功结果界面
 */
public class PayRechargeSuccessActivity extends BaseActivity implements OnClickListener {
	private AppFlowController dataStore;
	private TextView tv_recharge_success_money;
	private Button bt_recharge_success_next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acc_recharge_success);
		dataStore = AppFlowController.getInstance(this);
		bindViews();
		setupViews();
	}
	private void bindViews(){
		tv_recharge_success_money = (TextView)findViewById(R.id.tv_recharge_success_money);
		bt_recharge_success_next = (Button)findViewById(R.id.bt_recharge_success_next);
	}
	private void setupViews(){
		findViewById(R.id.main_top_left).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_main_top_title)).setText("充值结果");
		//设置点击事件
		bt_recharge_success_next.setOnClickListener(this);
		// An earlier step must have stored PayRechargeMoney: a missing key yields null, and
		// toString then throws. Any stored type works, since only its string form is used.
		String rechargeMoney = dataStore.getDataStore().get("PayRechargeMoney").toString();
		// The string form goes through FormatUtils.formatAmount with 2 as the second argument
		// before it is shown.
		tv_recharge_success_money.setText(FormatUtils.formatAmount(rechargeMoney, 2));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.bt_recharge_success_next:
				returnToMain();
				break;
			default:
				break;
				
		}
	}
	/**
	 * Back is replaced rather than passed to super, so the user always goes to the main screen
	 * instead of returning to the recharge flow.
	 */
	@Override
	public void onBackPressed() {
		returnToMain();
	}
	/**
	 * The static tab index is set before the start request, so it is in place before
	 * MainFragmentActivity is started.
	 */
	private void returnToMain(){
		MainFragmentActivity.setCurrentTabIndex(2);
		ActivityNavigator.startActivity(this, MainFragmentActivity.class);
	}

}
