/*
 * Shows supported banks and their limits. onCreate binds the list, then adds a footer and title.
 * It shows the cached "SupportBankResp" list if it is non-empty, posts MSG_NETWORK_ERROR when
 * offline, or else starts SupportBankTask on a worker thread behind a progress dialog. onDestroy
 * dismisses a showing dialog and drops pending handler messages.
 */
package com.ralratra.client.ui.bank;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.BankSupportAdapter;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ProgressDialogUtil;

import java.util.List;

/**
 * 支持银行
 * 
 */
public class SupportBankActivity extends BaseActivity {

	public static final int REQUEST_SUPPORT = 145;
	/**
	 * Posted to SupportBankHandler when nothing is cached and the network is unavailable.
	 */
	public static final int MSG_NETWORK_ERROR = 3;

	private ListView bankListView;

	Handler handler = new SupportBankHandler(this);
	AppFlowController dataCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bankcard_support_main_layout);
		dataCache = AppFlowController.getInstance(this);

		bindViews();
		loadBankList();
	}

	final void showBankList() {
		BankSupportAdapter adapter = new BankSupportAdapter(this,
				(List) dataCache.getDataStore().get("SupportBankResp"));
		bankListView.setAdapter(adapter);
	}

	private void loadBankList() {
		View footer = LayoutInflater.from(this).inflate(
				R.layout.bankcard_support_list_footer, null);
		// The footer is added before any setAdapter call; older Android versions accept footers
		// only before an adapter is set.
		bankListView.addFooterView(footer);

		TextView tittleTextView = (TextView) findViewById(R.id.tv_main_top_title);
		tittleTextView.setText("支持银行及限额");

		// A cached non-empty list is shown with no network request; only an empty or missing one
		// triggers a fetch.
		List banks = (List) dataCache.getDataStore().get("SupportBankResp");
		if (banks != null && banks.size() > 0) {
			showBankList();
		} else if (!NetworkUtil.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(MSG_NETWORK_ERROR);
		} else {
			fetchBankList();
		}
	}

	private void fetchBankList() {
		ProgressDialogUtil.showProgressDialog(this, "正在获取支持银行...", false);
		new Thread(new SupportBankTask(this)).start();
	}

	private void bindViews() {
		bankListView = (ListView) findViewById(R.id.list_support_bankList);
	}

	@Override
	protected void onDestroy() {
		if (ProgressDialogUtil.isProgressDialogShowing()) {
			ProgressDialogUtil.dismissProgressDialog();
		}
		if (handler != null) {
			// A null token clears every pending message and runnable, so none reaches the
			// destroyed activity.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

}
