package com.ralratra.client.ui.bank;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 分行输入框监听：有内容时才能点确定
 */
class BankfilialeTextWatcher implements TextWatcher {
	final ChooseBankfilialeActivity activity;

	BankfilialeTextWatcher(ChooseBankfilialeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.okButton.setEnabled(!TextUtils.isEmpty(editable.toString().trim()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
