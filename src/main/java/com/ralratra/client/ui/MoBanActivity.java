/*
 * Shows the test layout with a fixed title and obtains the shared flow controller. initViews does
 * nothing and onClick ignores every view id, so the screen only displays its layout and title.
 */
package com.ralratra.client.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;

public class MoBanActivity extends BaseActivity implements View.OnClickListener {

	private AppFlowController appFlowController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		appFlowController = AppFlowController.getInstance(this);
		initViews();

		initTitle();

	}

	private void initViews() {

	}

	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.tv_main_top_title);
		title.setText("模板");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

}
