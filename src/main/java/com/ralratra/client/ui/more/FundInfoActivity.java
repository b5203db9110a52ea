/*
 * Static fund information screen: onCreate inflates the fund layout and sets the shared title bar
 * text from a string resource.
 */
package com.ralratra.client.ui.more;

import android.os.Bundle;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;

public class FundInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_fund_layout);
		((TextView) findViewById(R.id.tv_main_top_title)).setText(R.string.more_fund_title);
	}

}
