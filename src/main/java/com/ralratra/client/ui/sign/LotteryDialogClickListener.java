/*
 * Click handler for the sign-result dialog's button. When the lottery info says a prize draw is on
 * (type "1"), it logs an event and opens LuckActivity through the activity; whatever the type, it
 * then cancels the dialog.
 */
package com.ralratra.client.ui.sign;

import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.entities.LotteryInfo;
import com.ralratra.client.ui.dialog.LuckDialog;
import com.ralratra.common.util.EventTracker;

class LotteryDialogClickListener implements View.OnClickListener {

    final SignActivity activity;
    final LotteryInfo lotteryInfo;
    final LuckDialog dialog;

    LotteryDialogClickListener(SignActivity activity,LotteryInfo info,LuckDialog luckDialog) {
        this.activity = activity;
        this.lotteryInfo = info;
        this.dialog = luckDialog;
    }

    @Override
    public void onClick(View v) {
        if (lotteryInfo != null && "1".equals(lotteryInfo.prizeDrawType)) {
            // 跳转抽奖页面
            EventTracker.trackEventByName(activity, activity.getString(R.string.signup_dialog_go));
            activity.openLuckActivity();
        }
        dialog.cancel();
    }
}
