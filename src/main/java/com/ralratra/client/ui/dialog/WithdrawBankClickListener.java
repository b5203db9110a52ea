/*
 * Handles a click on ChooseWithdrawBankActivity's dialog. It records event 301220. When the
 * network is available, it posts MSG_DELETE_CARD to the given handler. When offline, it shows the
 * network toast instead. The dialog is dismissed on both paths, after any message is sent.
 */
package com.ralratra.client.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.ui.bank.ChooseWithdrawBankActivity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ToastUtil;

final class WithdrawBankClickListener implements View.OnClickListener {
    final ChooseWithdrawBankActivity activity;
    final MessageDialog dialog;
    final Handler handler;
    /**
     * The card id is read from this object only at click time.
     */
    final WithdrawBankInfo bankInfo;

    WithdrawBankClickListener(ChooseWithdrawBankActivity activity, MessageDialog dialog, Handler handler,
            WithdrawBankInfo bankInfo) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
        this.bankInfo = bankInfo;
    }


    @Override
    public void onClick(View v) {
        EventTracker.trackEventById(activity, 301220, "");
        // Connectivity is checked before building the message, so an offline click leaves the
        // handler with nothing to process.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // MSG_DELETE_CARD carries the card id; only the handler acts on the choice.
            final Message msg = handler.obtainMessage();
            msg.what = ChooseWithdrawBankActivity.MSG_DELETE_CARD;
            msg.obj = bankInfo.getBankCardId();
            handler.sendMessage(msg);
            dialog.dismissIfShowing();
        } else {
            // The offline path uses the resource-id toast helper with ToastUtil.duration.
            ToastUtil.showToastResId(activity, R.string.toast_message_net, ToastUtil.duration);
            dialog.dismissIfShowing();
        }
    }

}
