/*
 * Lists the fixed FAQ category titles in a ListView and passes item taps and taps on the service
 * call row to separate listener objects that receive this activity.
 */
package com.ralratra.client.ui.more;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.UiHelper;

public class NormalIssueActivity extends BaseActivity {

	ListView issueList;
	private LinearLayout serviceCallLayout;
	TextView serviceCallText;

	/**
	 * ArrayAdapter maps list position i to issueTitles[i], so position 1 is the second title.
	 */
	String[] issueTitles = new String[] {
			"产品介绍",
			"安全保障",
			"注册/登录",
			"购买理财",
			"提现赎回",
			"优惠券/云帆币",
			"会员中心"
	};

	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.issue_title_layout);
		findViewById();
		Setlistener();
	}

	private void findViewById() {
		issueList = (ListView) findViewById(R.id.item_title);
		serviceCallLayout = (LinearLayout) findViewById(R.id.ll_service_call);
		serviceCallText = (TextView) findViewById(R.id.tv_service_call);
	}

	private void Setlistener() {
		TextView tvTopTitle = (TextView) findViewById(R.id.tv_main_top_title);
		tvTopTitle.setText(R.string.commons);
		adapter = new ArrayAdapter<String>(this, R.layout.issue_tiele_lv_item, issueTitles);
		issueList.setAdapter(adapter);
		// Called with the adapter that was just set, so it works from all seven rows.
		UiHelper.setListViewHeight(issueList, adapter);
		issueList.setOnItemClickListener(new NormalIssueItemClickListener(this));

		// The service call row's listener is set apart from the list's item listener, so the row
		// is not one of the list items.
		serviceCallLayout.setOnClickListener(new NormalIssueCallListener(this));
	}

}
