/*
 * On click, records event 300709, posts message 104 carrying the chosen UserCard's bank id to the
 * handler, then dismisses the dialog.
 */
package com.ralratra.client.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.client.entities.UserCard;
import com.ralratra.client.ui.bank.ChooseBankActivity;
import com.ralratra.common.util.EventTracker;

final class ChooseBankSelectListener implements View.OnClickListener {
    final ChooseBankActivity activity;
    final Handler handler;
    final UserCard userCard;
    final MessageDialog dialog;

    ChooseBankSelectListener(ChooseBankActivity activity, Handler handler, UserCard userCard,
            MessageDialog dialog) {
        this.activity = activity;
        this.handler = handler;
        this.userCard = userCard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEventById(activity, 300709, "");
        // The message is bound to this handler by obtainMessage. It is queued and processed only
        // after this click returns.
        final Message msg = handler.obtainMessage();
        msg.what = 104;
        msg.obj = userCard.getBankId();
        handler.sendMessage(msg);
        dialog.dismissIfShowing();
    }
}
