/*
 * Lets the user pick a withdraw bank from the supported list and returns it as the "choose.bank"
 * extra with RESULT_OK. The list comes from the data store key "withdraw.supportBankList". If that
 * list is empty or missing, the screen posts MSG_NETWORK_ERROR when offline, or otherwise starts
 * SupportWithdrawBankTask behind a progress dialog. showBankList posts MSG_EMPTY_LIST to
 * SupportWithdrawBankHandler when the cached list has no entries.
 */
package com.ralratra.client.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.WithdrawBankAdapter;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ProgressDialogUtil;

import java.util.List;

/**
 * 开户银行 - 提现
 * 
 */
public class SupportWithdrawBankActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	public static final int REQUEST_SUPPORT = 145;

	public static final int MSG_NETWORK_ERROR = 3;
	/**
	 * Posted by showBankList when the cached list exists but holds no banks.
	 */
	public static final int MSG_EMPTY_LIST = 4;

	private ListView bankListView;

	Handler handler = new SupportWithdrawBankHandler(this);
	AppFlowController dataCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bankcard_support_with_main_layout);
		dataCache = AppFlowController.getInstance(this);

		bindViews();
		initViews();
	}

	private void initViews() {
		TextView tittleTextView = (TextView) findViewById(R.id.tv_main_top_title);
		tittleTextView.setText(R.string.acc_choose_bankfrom);

		loadBankList();
	}

	/**
	 * 加载支持银行列表，先尝试本地缓存，后台获取
	 */
	private void loadBankList() {
		List<WithdrawBankInfo> banks = (List<WithdrawBankInfo>) dataCache
				.getDataStore().get("withdraw.supportBankList");
		// A non-empty cache is shown directly; an empty or missing one goes on to the network
		// check.
		if (banks != null && !banks.isEmpty()) {
			showBankList();
		} else if (!NetworkUtil.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(MSG_NETWORK_ERROR);
		} else {
			fetchBankList();
		}
	}

	/**
	 * 本地缓存加载并显示，须先判空
	 */
	final void showBankList() {
		List<WithdrawBankInfo> banks = (List<WithdrawBankInfo>) dataCache
				.getDataStore().get("withdraw.supportBankList");
		if (banks.size() > 0) {
			WithdrawBankAdapter adapter = new WithdrawBankAdapter(this, banks);
			bankListView.setAdapter(adapter);
		} else {
			// 没有数据返回
			handler.sendEmptyMessage(MSG_EMPTY_LIST);
		}
	}

	/**
	 * 后台请求支持银行列表
	 */
	private void fetchBankList() {
		ProgressDialogUtil.showProgressDialog(this,
				getString(R.string.progressdialog_loading), false);
		new Thread(new SupportWithdrawBankTask(this)).start();
	}

	private void bindViews() {
		bankListView = (ListView) findViewById(R.id.list_support_bankList);
		// The click listener is set before any adapter, so rows are clickable as soon as they
		// appear.
		bankListView.setOnItemClickListener(this);
	}

	@Override
	protected void onDestroy() {
		if (ProgressDialogUtil.isProgressDialogShowing()) {
			ProgressDialogUtil.dismissProgressDialog();
		}
		if (handler != null) {
			// A null token removes every pending message and callback, so a late result cannot
			// touch the destroyed screen.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The item comes through parent.getAdapter() and is passed whole as a WithdrawBankInfo
		// extra.
		intent.putExtra("choose.bank",
				(WithdrawBankInfo) parent.getAdapter().getItem(position));
		setResult(RESULT_OK, intent);
		finish();
		ActivityNavigator.applySlideRightTransition(this);
	}
}
