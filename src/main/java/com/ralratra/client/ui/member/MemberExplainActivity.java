/*
 * Shows the member explanation page. onCreate inflates the layout, fetches the shared
 * AppFlowController, looks up the VIP block and sets the top-bar title. The title is looked up on
 * the activity, so the layout must contain a view with id tv_main_top_title.
 */
package com.ralratra.client.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;

public class MemberExplainActivity extends BaseActivity implements
		View.OnClickListener {

	private AppFlowController dataManager;
	private LinearLayout vipLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_explain_layout);
		dataManager = AppFlowController.getInstance(this);
		initViews();
		initTitle();
	}

	private void initViews() {
		vipLayout = (LinearLayout) findViewById(R.id.ll_explain_vip);
	}

	private void initTitle() {
		TextView text = (TextView) findViewById(R.id.tv_main_top_title);
		text.setText("会员说明");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
