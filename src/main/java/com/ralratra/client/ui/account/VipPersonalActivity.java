/*
 * Shows the adviser phone number passed in the "mobile" extra and opens the dialer with it when
 * the background is tapped.
 */
package com.ralratra.client.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;

public class VipPersonalActivity extends BaseActivity implements View.OnClickListener{
	private TextView mobileText;
	private RelativeLayout bgLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_vip_personal);
		initViews();
		setListeners();
		showMobile();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_main_top_title)).setText("专属理财顾问");
		bgLayout=(RelativeLayout)findViewById(R.id.vip_personal_bg);
		mobileText=(TextView)findViewById(R.id.vip_personal_mobile);
	}
	
	private void setListeners() {
		bgLayout.setOnClickListener(this);
	}
    
	/**
	 * Reads the "mobile" extra; a blank value leaves the layout's default text, which the dial
	 * intent then uses.
	 */
	private void showMobile() {
		String mobile=getIntent().getExtras().getString("mobile");
		Logger.logDebug("mobile...",mobile);
		if(!FormatUtils.isBlank(mobile)){
			mobileText.setText(mobile);
		}
	}
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vip_personal_bg:
			// ACTION_DIAL only fills in the dialer and does not place the call; the number comes
			// from the displayed text rather than the extra.
			Intent intent1=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mobileText.getText().toString()));
			startActivity(intent1);
			break;
		}
	}
}
