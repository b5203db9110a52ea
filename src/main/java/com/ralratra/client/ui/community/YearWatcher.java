package com.ralratra.client.ui.community;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 投资年限输入框监听：检查年限后重新计算
 */
class YearWatcher implements TextWatcher {
    final CalculatorActivity activity;

    YearWatcher(CalculatorActivity activity) {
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
        activity.checkYears(s.toString());
        activity.calculate();
    }
}
