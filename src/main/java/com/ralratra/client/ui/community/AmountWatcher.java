package com.ralratra.client.ui.community;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 投资金额输入框监听：检查金额后重新计算
 */
class AmountWatcher implements TextWatcher {
    final CalculatorActivity activity;

    AmountWatcher(CalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.checkAmount(s.toString());
        activity.calculate();
    }
}
