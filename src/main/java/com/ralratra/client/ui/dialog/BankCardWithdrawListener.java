/*
 * On click, records event 301030, then checks connectivity. When online, it posts message 304
 * holding the bank card id to the handler. When offline, it shows the network toast. The dialog is
 * dismissed on both paths.
 */
package com.ralratra.client.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ToastUtil;

final class BankCardWithdrawListener implements View.OnClickListener {
    final BankCardActivity activity;
    final MessageDialog dialog;
    final Handler handler;
    final WithdrawBankInfo bankInfo;

    BankCardWithdrawListener(BankCardActivity activity, MessageDialog dialog, Handler handler, WithdrawBankInfo bankInfo) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
        this.bankInfo = bankInfo;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEventById(this.activity, 301030, "");
        // Connectivity is checked before any message is built, so an offline click never reaches
        // the handler.
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            final Message msg = handler.obtainMessage();
            msg.what = 304;
            // This path sends WithdrawBankInfo's card id, not a UserCard bank id like the select
            // listeners.
            msg.obj = bankInfo.getBankCardId();
            handler.sendMessage(msg);
            dialog.dismissIfShowing();
        } else {
            ToastUtil.showToastResId(activity, R.string.toast_message_net, ToastUtil.duration);
            dialog.dismissIfShowing();
        }

    }
}
