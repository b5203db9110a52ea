/*
 * Shows the purchase-failed screen with its back arrow hidden, and sends the user to the main
 * screen from its one button or from Back. During setup it reads the stored serviceInfo from the
 * shared AppFlowController store.
 */
package com.ralratra.client.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.common.util.ActivityNavigator;

public class PayFaileActivity extends BaseActivity implements OnClickListener {
	private Button overButton;
	private TextView payText1,payText2;
	private AppFlowController dataStore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_faile_layout);
		dataStore = AppFlowController.getInstance(this);
		bindViews();
		setupViews();
	}
	private void bindViews(){
		overButton = (Button)findViewById(R.id.bt_pay_over);
		payText1 = (TextView)findViewById(R.id.bt_pay_text1);
		payText2 = (TextView)findViewById(R.id.bt_pay_text2);

	}
	private void setupViews(){
		// The back arrow is hidden, so the only ways out are the button and Back, and both go
		// through returnToMain.
		findViewById(R.id.main_top_left).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_main_top_title)).setText("购买结果");
		overButton.setOnClickListener(this);
		ServiceInfo serviceInfo = (ServiceInfo) dataStore.getDataStore().get("serviceInfo");
		if(serviceInfo == null){
	     return;	
		}
		if(serviceInfo.getProductType() == null){
			return ;
		}
		if("1".equals(serviceInfo.getProductType()))
		{	
			return;
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.bt_pay_over:
				returnToMain();
				break;
			default:
				break;
		}
	}
	/**
	 * Back is handled here instead of being passed to super, so the screen is not simply popped
	 * and the user always lands on the main screen.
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
