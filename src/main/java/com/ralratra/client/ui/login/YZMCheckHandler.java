/*
 * Handles reset-SMS results on the handler's looper. Message 1 opens ResetPasswardActivity with
 * activity.intentExtras and a slide-left transition, 2 shows where the code was sent with part of
 * the address masked, 4 shows a send-failure notice, and other codes are ignored.
 */
package com.ralratra.client.ui.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.common.util.ActivityNavigator;

class YZMCheckHandler extends Handler {
    final YZMCheckActivity activity;

    YZMCheckHandler(final YZMCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ActivityNavigator.startActivityWithBundle(activity, activity.intentExtras, ResetPasswardActivity.class, false);
                ActivityNavigator.applySlideLeftTransition(activity);
                break;

            case 2:
                activity.sendMessageView.setVisibility(View.VISIBLE);
                // A name containing @ shows its first half, so a 10-character name shows 5
                // characters then ****; otherwise it shows the first 3 and last 4, so 12345678901
                // becomes 123****8901, which needs at least 4 characters.
                if (activity.accountName.contains("@"))
                    activity.sendMessageView.setText("已向您的邮箱" + activity.accountName.substring(0, activity.accountName.length() / 2) + "****发送验证码");
                else
                    activity.sendMessageView.setText("已向您的手机" + activity.accountName.substring(0, 3) + "****" + activity.accountName.substring(activity.accountName.length() - 4, activity.accountName.length()) + "发送验证码");
                break;

            case 4:
                activity.sendMessageView.setVisibility(View.VISIBLE);
                activity.sendMessageView.setText("验证码发送失败，请稍后再试");
                break;
        }
    }
}
