/*
 * Checks SaveActivity's age field after each edit. An empty or zero value only shows the 1-to-59
 * range toast. A value above 59 shows the same toast and is replaced with 59, with the cursor at
 * the end. In every case refreshResult runs last.
 */
package com.ralratra.client.ui.community;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralratra.common.util.ToastUtil;

/** Validates the entered age. */
class AgeTextWatcher implements TextWatcher {
    final SaveActivity activity;

    AgeTextWatcher(SaveActivity activity) {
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
        // The emptiness test comes first, so Double.valueOf never sees an empty string.
        if (TextUtils.isEmpty(s) || Double.valueOf(s.toString()) == 0) {
            ToastUtil.showToast(activity, "年龄应大于等于1小于60", ToastUtil.durationMillis);
        } else {
            if (Integer.valueOf(s.toString()) > 59) {
                ToastUtil.showToast(activity, "年龄应大于等于1小于60", ToastUtil.durationMillis);
                // setText re-enters this watcher with "59", which passes the checks. Example:
                // typing 75 refreshes once inside that nested call and once more below.
                activity.ageInput.setText("59");
                activity.ageInput.setSelection(activity.ageInput.getText().length());
            }
        }
        activity.refreshResult();
    }
}
