/*
 * Static upgrade-guide screen, opened from the VIP page's top-right button; it only inflates its
 * layout and sets the title text.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;

/**
 *升级攻略
 * 
 */

public class VipUpActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acc_vip_up_layout);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_main_top_title)).setText("升级攻略");
	}

    
}
