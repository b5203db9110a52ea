/*
 * Checks SaveActivity's payout-years field after each edit. An empty or zero value only shows the
 * 1-to-60 toast. A value above 60 shows it and is replaced with 60, with the cursor moved to the
 * end. refreshResult then runs on every path.
 */
package com.ralratra.client.ui.community;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralratra.common.util.ToastUtil;

/** Validates the entered number of years for receiving payouts. */
class YearsTextWatcher implements TextWatcher {
    final SaveActivity activity;

    YearsTextWatcher(SaveActivity activity) {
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
        if (TextUtils.isEmpty(s) || Double.valueOf(s.toString()) == 0) {
            ToastUtil.showToast(activity, "领取年数为1到60", ToastUtil.durationMillis);
        } else {
            if (Integer.valueOf(s.toString()) > 60) {
                ToastUtil.showToast(activity, "领取年数为1到60", ToastUtil.durationMillis);
                // setText re-enters this watcher with "60", which passes. Example: typing 80
                // refreshes once in the nested call and once more below.
                activity.chooseAgeInput.setText("60");
                activity.chooseAgeInput.setSelection(activity.chooseAgeInput.getText().length());
            }
        }
        activity.refreshResult();
    }
}
