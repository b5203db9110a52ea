/*
 * Shows what a new user earned after registering, taken from the LoginData stored under
 * "loginData" in the AppFlowController data store. Each of three reward areas is hidden when its
 * value is the string "-1", and shown otherwise. The toolbar back button is hidden and Back is
 * ignored, so confirm is the only exit here; it hands control to
 * AppFlowController.finishRegistration.
 */
package com.ralratra.client.ui.login;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;

public class RegSuccessActivity extends BaseActivity implements View.OnClickListener{
	private Button confirmButton;
	private TextView yrbRatioView;
	private TextView inviteRewardView;
	private TextView newUserRewardView;
	private LinearLayout rewardLayout;
	private TextView leftRewardView;
	private AppFlowController dataStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg_success);

		dataStore = AppFlowController.getInstance(this);

		findViews();
		setupViews();
		// Must follow findViews, because it writes into the views found there.
		showRewards();
	}

	private void setupViews() {
		findViewById(R.id.main_top_left).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_main_top_title)).setText("注册结果");

		confirmButton.setOnClickListener(this);
	}

	private void findViews() {
		rewardLayout = (LinearLayout) findViewById(R.id.tv_register_bg1);
		newUserRewardView = (TextView) findViewById(R.id.tv_register_1);
		inviteRewardView = (TextView) findViewById(R.id.tv_register_2);
		yrbRatioView = (TextView) findViewById(R.id.tv_register_3);
		confirmButton = (Button) findViewById(R.id.bt_confirm);
		leftRewardView = (TextView) findViewById(R.id.tv_register_left);
	}

	private void showRewards() {
		// Read through the no-argument getInstance; if no LoginData was stored, every reward view
		// keeps its layout default.
		LoginData loginData =(LoginData) AppFlowController.getInstance().getDataStore().get("loginData");
		if(loginData != null) {
			// The "-1" check on the new-user text controls the whole rewardLayout, not just its
			// text view.
			if ("-1".equals(loginData.getNewUserRewardCountText())) {
				rewardLayout.setVisibility(View.GONE);
			}else {
				rewardLayout.setVisibility(View.VISIBLE);
				String re = loginData.getNewUserRewardCountText();
				newUserRewardView.setText(re);
			}

			if ("-1".equals(loginData.getInviteCodeRewardCount())) {
				inviteRewardView.setVisibility(View.GONE);
			}else {
				inviteRewardView.setVisibility(View.VISIBLE);
				// The invite reward is passed to FormatUtils.formatAmount with the argument 2,
				// then wrapped in two FormatUtils.buildHtml pieces: a label and an amount with a
				// unit.
				String number = FormatUtils.formatAmount(loginData.getInviteCodeRewardCount(), 2);
				String inviteAmount = FormatUtils.buildHtml("", "邀请码奖励:", "#9C9C9C", 0) + FormatUtils.buildHtml(number, "宜人币", "", 1);
				inviteRewardView.setText(Html.fromHtml(inviteAmount));
			}

			if ("-1".equals(loginData.getYrbRatioText())) {
				yrbRatioView.setVisibility(View.GONE);
			}else {
				yrbRatioView.setVisibility(View.VISIBLE);
				yrbRatioView.setText(loginData.getYrbRatioText());
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_confirm:
			EventTracker.trackEventById(this, 300114, "");
			// The next screen is chosen by AppFlowController, not started from here.
			dataStore.finishRegistration();
			break;
		default:
			break;
		}
	}

	/**
	 * Left empty so the hardware Back key cannot leave the result screen.
	 */
	@Override
	public void onBackPressed() {
	}

}
