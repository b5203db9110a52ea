/*
 * Top-up screen. setupViews shows the account balance from the "accountBalance" intent extra,
 * split so the integer and fractional parts are highlighted differently, and adds a decimal input
 * watcher to the amount field. On confirm, onClick validates the amount with
 * FormatUtils.validateRecharge and hides the keyboard. It then turns PayActivity's purchase mode
 * off, stores the amount under "PayRechargeMoney" in the AppFlowController data store, shows a
 * progress dialog and starts RefreshRechargeTask on a new thread.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

/**
 * 类[简述]:充值页面
 * 
 */
public class RechargeMoneyActivity extends BaseActivity implements View.OnClickListener {
	private EditText rechargeMoneyEdit;// 充值金额
	private TextView accountBalanceTextView;// 账户余额
	private Button comfirmButton;// 确定按钮
	private InputMethodManager inputManager;
	AppFlowController dataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acc_recharge_money_layout);
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		dataManager = AppFlowController.getInstance(this);
		bindViews();
		setupViews();
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		comfirmButton = (Button) findViewById(R.id.bt_recharge_ok);
		rechargeMoneyEdit = (EditText) findViewById(R.id.et_recharge_money);
		accountBalanceTextView = (TextView) findViewById(R.id.tv_recharge_accountBalance);
	}

	/**
	 * 设置页面展示
	 */
	private void setupViews() {
		// 设置标题
		((TextView) findViewById(R.id.tv_main_top_title)).setText("充值");
		// 设置可输入小数
		FormatUtils.addDecimalWatcher(rechargeMoneyEdit);
		comfirmButton.setOnClickListener(this);
		// 获取账户余额
		String getRecharge = getIntent().getExtras().getString("accountBalance");
		if (getRecharge.contains(".")) {
			// The regex "[.]" splits on a literal dot. For "1234.56" this shows "1234."
			// highlighted against "56"; any parts after the second are ignored.
			String[] pl = getRecharge.split("[.]");
			// 设置左右余额大小不一样
			FormatUtils.setHtmlHighlight(pl[0] + ".", pl[1], accountBalanceTextView);
		} else {
			// 防止余额只是个整数，不显示小数部分
			FormatUtils.setHtmlHighlight(getRecharge + ".", "00", accountBalanceTextView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_recharge_ok:// 点击确定
				if (validateAmount() == true) {
					inputManager.hideSoftInputFromWindow(rechargeMoneyEdit.getWindowToken(), 0);
					PayActivity.setPurchaseMode(false);
					EventTracker.trackEventCodeWithLabel(this, 9, rechargeMoneyEdit.getText().toString());
					// The amount is written to the shared data store before the background task
					// starts, so it is already in place when the task runs.
					dataManager.getDataStore().put("PayRechargeMoney",
							rechargeMoneyEdit.getText().toString());
					ProgressDialogUtil.showProgressDialog(this, "加载中…",
							false);
					RefreshRechargeTask refreshTask = new RefreshRechargeTask(this);
					new Thread(refreshTask).start();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 对用户是否充值进行判断，防止空输入
	 * 
	 * @return
	 */
	private boolean validateAmount() {
		// An empty message means the input passed; any non-empty message is shown as a toast and
		// blocks the recharge.
		String errorMessage = FormatUtils.validateRecharge(rechargeMoneyEdit.getText().toString());
		if (TextUtils.isEmpty(errorMessage) == false) {
			ToastUtil.showToast(this, errorMessage, ToastUtil.durationMillis);
			return false;
		}
		return true;
	}

}
