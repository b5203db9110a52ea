package com.ralratra.client.ui.community;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralratra.common.util.ToastUtil;

/** Validates the entered yearly payout (in units of ten thousand). */
class MoneyTextWatcher implements TextWatcher {
    final SaveActivity activity;

    MoneyTextWatcher(SaveActivity activity) {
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
        // Empty or zero input only shows the range toast; the text stays and the result still
        // refreshes.
        if (TextUtils.isEmpty(s) || Double.valueOf(s.toString()) == 0) {
            ToastUtil.showToast(activity, "领取金额为1-9999", ToastUtil.durationMillis);
        }
        activity.refreshResult();
    }
}
