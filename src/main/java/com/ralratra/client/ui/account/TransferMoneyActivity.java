/*
 * Shows the transfer amount saved in the session cache and hides the soft keyboard when the OK
 * button is tapped. onCreate gets the session and the input manager first, then looks up the
 * views, then fills them, so each step finds what the step before set up.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.session.AppSession;
import com.ralratra.client.ui.BaseActivity;

public class TransferMoneyActivity extends BaseActivity implements View.OnClickListener {
	
	private AppSession dataStore;
	private TextView sumView;
	private EditText moneyInput;
	private Button okButton;
	private String transferMoney;
	private InputMethodManager inputMethodManager;

	private void initViews() {
		sumView = (TextView) findViewById(R.id.tv_transfer_money_sum);
		moneyInput = (EditText) findViewById(R.id.et_transfer_money);
		okButton = (Button) findViewById(R.id.bt_transfer_ok);
	}
	
	private void initData() {
		okButton.setOnClickListener(this);
		//获取转出金额
		transferMoney=(String) dataStore.getCache().get("transfer.money");
		sumView.setText(transferMoney);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_transfer_ok:
			
			//隐藏键盘
			inputMethodManager.hideSoftInputFromWindow(moneyInput.getWindowToken(), 0);
			break;

		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_money_layout);
		
		dataStore = AppSession.getInstance(this);
		inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		initViews();
		initData();
	}

}
