/*
 * Handles clicks on a bank card row's delete button. WithdrawCardAdapter creates one listener per
 * row view and resets its position on each bind. onClick then reports a fixed event id and opens
 * the delete dialog for the card at that position, choosing the dialog and the activity cast from
 * the adapter's fromBankCard flag.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.client.ui.bank.ChooseWithdrawBankActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.common.util.EventTracker;

class WithdrawCardDeleteListener implements View.OnClickListener {
    public int position;
    final WithdrawCardAdapter adapter;

    WithdrawCardDeleteListener(WithdrawCardAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void onClick(View v) {
        // Only the delete view's id is acted on; any other id does nothing.
        switch (v.getId()) {
            case R.id.delete:
                if (adapter.fromBankCard) {
                    EventTracker.trackEventById(adapter.context, 301027, "");
                    DialogHelper2.showDeleteWithdrawCardDialog((BankCardActivity) adapter.context, adapter.getBankCard(position), adapter.handler);
                } else {
                    EventTracker.trackEventById(adapter.context, 301218, "");
                    DialogHelper2.showDeleteWithdrawBankDialog((ChooseWithdrawBankActivity) adapter.context, adapter.getBankCard(position), adapter.handler);
                }
                break;
            default:
                break;
        }
    }
}
