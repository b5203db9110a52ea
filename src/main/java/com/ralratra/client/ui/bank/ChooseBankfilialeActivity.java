/*
 * Lets the user pick or type a bank branch name and returns it to the caller as the "bankfiliale"
 * extra with RESULT_OK. onCreate binds views, prefills the edit box from the "editBankfiliale"
 * extra and starts a worker that loads branches. When ChooseBankfilialeHandler receives
 * MSG_SHOW_LIST, it calls showBankfilialeList, which reads the cached "BankfilialeResp". Tapping a
 * row returns that row's sub-branch; the OK button returns the trimmed typed text once it passes
 * validateBankName.
 */
package com.ralratra.client.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Bankfiliale;
import com.ralratra.client.entities.json.BankfilialeResp;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.BankfilialeAdapter;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

import java.util.List;

/**
 * 选择分行
 * 
 */
public class ChooseBankfilialeActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Message code on which ChooseBankfilialeHandler calls showBankfilialeList.
	 */
	public static final int MSG_SHOW_LIST = 10;

	/** ok按钮 */
	Button okButton;
	/** 自动填充分行的编辑框 */
	EditText bankfilialeEdit;
	/** 返回的银行分行对象列表 */
	private List<Bankfiliale> bankfilialeList;
	/** 显示分行列表的listview */
	private ListView listView;
	/**
	 * Stays null until a non-empty branch list arrives, so rows, and with them onItemClick, only
	 * exist after that.
	 */
	private BankfilialeAdapter adapter;

	/**
	 * Package-visible so the load runnable can hand it to loadWithdrawBranches.
	 */
	Handler handler = new ChooseBankfilialeHandler(this);
	AppFlowController dataCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_choose_bankfiliale_layout);
		dataCache = AppFlowController.getInstance(this);
		// bindViews must run before initContent, which sets listeners on the bound views.
		bindViews();
		initContent();

		startLoading();
	}

	private void startLoading() {
		fetchBankfilialeList();
	}

	final void showBankfilialeList() {
		BankfilialeResp resp = (BankfilialeResp) dataCache.getDataStore()
				.get("BankfilialeResp");
		// An empty or null list keeps whatever adapter the list view already has.
		bankfilialeList = resp.getList();
		if (bankfilialeList != null && bankfilialeList.size() > 0) {
			adapter = new BankfilialeAdapter(this, bankfilialeList);
			listView.setAdapter(adapter);
		}
	}

	private void initContent() {
		TextView topTextView = (TextView) findViewById(R.id.tv_main_top_title);
		topTextView.setText(R.string.acc_withdraw_bankfiliale);

		okButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		// OK starts enabled only when a prefilled name arrives. The watcher is attached after
		// setText, so the prefill does not pass through it.
		String str = getIntent().getStringExtra("editBankfiliale");
		if (!TextUtils.isEmpty(str)) {
			okButton.setEnabled(true);
			bankfilialeEdit.setText(str);
		} else {
			okButton.setEnabled(false);
		}
		bankfilialeEdit.addTextChangedListener(new BankfilialeTextWatcher(this));
	}

	private void bindViews() {
		okButton = (Button) findViewById(R.id.bankfiliale_ok);
		bankfilialeEdit = (EditText) findViewById(R.id.bankfiliale_edit);
		listView = (ListView) findViewById(R.id.list_bankfiliale_choose);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bankfiliale_ok:
			// Both checks use the trimmed text: whitespace-only input such as "  " hits the first
			// branch, and a non-empty string from validateBankName is shown as the error.
			if (TextUtils.isEmpty(bankfilialeEdit.getText().toString().trim())) {
				ToastUtil.showToast(this,
						getString(R.string.bank_add_whith_bankfiliale),
						Toast.LENGTH_SHORT);
			} else if (!TextUtils.isEmpty(FormatUtils
					.validateBankName(bankfilialeEdit.getText().toString()
							.trim()))) {
				ToastUtil.showToast(this, FormatUtils
						.validateBankName(bankfilialeEdit.getText().toString()
								.trim()), Toast.LENGTH_SHORT);
			} else {
				EventTracker.trackEventCodeWithLabel(this, 261009,
						getString(R.string.dot_bankfiliate_ok));
				Intent data = new Intent();
				data.putExtra("bankfiliale", bankfilialeEdit.getText()
						.toString().trim());
				// The result is set before finish so the caller receives it in onActivityResult.
				setResult(RESULT_OK, data);
				finish();
				ActivityNavigator.applySlideRightTransition(this);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The loader thread dismisses this dialog once loadWithdrawBranches returns.
	 */
	private void fetchBankfilialeList() {
		ProgressDialogUtil.showProgressDialog(this,
				getString(R.string.progressdialog_loading), false);
		Thread thread = new Thread(new ChooseBankfilialeLoadRunnable(this));
		thread.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 返回选择的分行
		Intent data = new Intent();
		// The position is passed straight to the adapter, since this list has no header rows.
		data.putExtra("bankfiliale",
				adapter.getBankfiliale(position).getSubBranch());
		setResult(RESULT_OK, data);
		finish();
		ActivityNavigator.applySlideRightTransition(this);
	}
}
