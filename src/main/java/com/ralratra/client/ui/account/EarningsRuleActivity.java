/*
 * Shows the earnings rules for a purchase amount passed as the rule.money extra, defaulting to
 * 1000 when the intent carries no extras. setupAmount renders the amount and then either posts
 * MSG_NO_NETWORK to EarningsRuleMessageHandler or starts EarningsRuleLoadTask on a background
 * thread. showRuleList fills the list from the EarnlingsRuleListResp entry in the shared data
 * store, and skips the adapter when that entry is null or empty.
 */
package com.ralratra.client.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.EarningsRuleAdapter;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ProgressDialogUtil;

import java.util.ArrayList;

public class EarningsRuleActivity extends BaseActivity {
	AppFlowController session ;
	private ListView ruleList;
	/**
	 * These are the message codes used with handler; setupAmount sends MSG_NO_NETWORK itself.
	 */
	public static final int MSG_LOAD_SUCCESS = 10;
	public static final int MSG_NO_NETWORK = 11;
	public static final int MSG_LOAD_ERROR = 12;
	private TextView amountView;
	private String ruleMoney;
	 Handler handler = new EarningsRuleMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_earnings_rule);
		session=AppFlowController.getInstance(this);
		findViews();
		setupAmount();
		setupTitle();
		showRuleList();
	}

	private void findViews() {
		ruleList = (ListView) findViewById(R.id.lv_order_rule);
		amountView = (TextView) findViewById(R.id.tv_order_amout);
	}

	private void setupTitle() {
		TextView title=(TextView)findViewById(R.id.tv_main_top_title);
		title.setText("收益规则");
	}

	private void setupAmount() {
		Intent intent=getIntent();
		if(getIntent().getExtras()!=null){
			ruleMoney = (String) intent.getExtras().get("rule.money");
		}else{
			ruleMoney = "1000";
		}
		// The amount gets a small coloured "00" decimal part through Html.fromHtml; for example,
		// 1000 renders as 购买金额1000.00元.
		String message = "购买金额" + ruleMoney + ".<font color = \"#f9b6a6\"><small>00</small></font>元";
		Spanned span = Html.fromHtml(message);
		amountView.setText(span);
		if (!NetworkUtil.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(MSG_NO_NETWORK);
		} else {
			loadRules();
		}
	}

	/**
	 * Package-visible and final, so classes in this package can store the displayed amount under
	 * earningsRule.amount.
	 */
	final void saveRuleAmount() {
		session.getDataStore().put("earningsRule.amount", ruleMoney);
	}

	final void showRuleList() {
		// onCreate calls this right after the load is started, so at that point it shows whatever
		// list the store already holds; being package-visible, it can be called again once new
		// data arrives.
		ArrayList list = (ArrayList) session.getDataStore().get("EarnlingsRuleListResp");
		if (list != null && list.size() > 0) {
			EarningsRuleAdapter adapter = new EarningsRuleAdapter(this, list);
			ruleList.setAdapter(adapter);
		}
	}

	/**
	 * 查询收益规则
	 */
	private void loadRules() {
		// This progress dialog is cancelable, unlike the one on the coupons screen.
		ProgressDialogUtil.showProgressDialog(this, "加载中...", true);
		new Thread(new EarningsRuleLoadTask(this)).start();
	}
}
