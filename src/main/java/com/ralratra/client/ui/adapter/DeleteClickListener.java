/*
 * Handles a tap on a bank card row's delete area. It logs tracking events by id, then opens the
 * delete dialog that matches the screen, passing the card and the adapter's handler. Because the
 * context is cast to BankCardActivity or ChooseBankActivity according to fromBankCardPage, the
 * adapter has to live in the matching activity. The bank-card page logs one event before its
 * dialog, the other screen two.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;

import com.ralratra.client.entities.UserCard;
import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.client.ui.bank.ChooseBankActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.common.util.EventTracker;

class DeleteClickListener implements View.OnClickListener {
    final UserCardAdapter outer;
    final UserCard card;

    DeleteClickListener(UserCardAdapter adapter, UserCard card) {
        super();
        this.outer = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        if (outer.fromBankCardPage) {
            EventTracker.trackEventById(outer.context, 301018, "");
            DialogHelper2.showDeleteBankCardFromListDialog((BankCardActivity) outer.context, this.card, outer.handler);
        } else {
            EventTracker.trackEventById(outer.context, 300706, "");
            EventTracker.trackEventById(outer.context, 300707, "");
            DialogHelper2.showDeleteBankCardDialog((ChooseBankActivity) outer.context, this.card, outer.handler);
        }
    }
}
