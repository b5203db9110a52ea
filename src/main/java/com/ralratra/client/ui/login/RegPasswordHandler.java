/*
 * Turns registration password page messages into UI changes on the Looper of the thread that
 * created it. Registration success passes the stored login data on to the next page. Invitation
 * code results toggle the progress, ok and error views together with the invitationEnabled flag.
 * The remaining codes end registration in the data store or restart the countdown.
 */
package com.ralratra.client.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.common.util.ActivityNavigator;

/**
 * 处理注册第二步页面消息的handler
 */
class RegPasswordHandler extends Handler {

    final RegPasswordActivity activity;

    RegPasswordHandler(RegPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 设置标志，在用户账户界面中判断刷新
                YrdAccountFragment.needsRefresh = true;
                // The login data comes from the AppFlowController singleton's store under
                // "loginData". It goes to ID5Activity as "RegData", together with the isDisplay
                // and canBack flags and the "from" label.
                LoginData regData = (LoginData) AppFlowController.getInstance().getDataStore().get("loginData");
                activity.registerPending = true;

                Bundle bundle = new Bundle();
                bundle.putSerializable("RegData",regData);
                bundle.putBoolean("isDisplay",true);
                bundle.putBoolean("canBack",true);
                bundle.putString("from","注册");
                ActivityNavigator.startActivityWithBundle(activity, bundle, ID5Activity.class, true);
                break;

            case 4:
                resetState();
                break;
            case 2:

                activity.registerPending = false;
                activity.invitationEnabled = true;
                activity.invitationProgress.setVisibility(View.GONE);
                activity.invitationOkView.setVisibility(View.VISIBLE);
                activity.invitationErrorView.setVisibility(View.GONE);
                break;

            case 3:
                activity.invitationEnabled = false;
                activity.invitationProgress.setVisibility(View.GONE);
                activity.invitationOkView.setVisibility(View.GONE);
                activity.invitationErrorView.setVisibility(View.VISIBLE);
                // Without a message object, the error view keeps whatever text it had before.
                if(msg.obj != null) {
                    activity.invitationErrorView.setText(msg.obj.toString());
                }
                break;

            case 5:
                // Cancels any running countdown, calls onTick with 59000 directly, then starts the
                // timer again.
                activity.countDownTimer.cancel();
                activity.countDownTimer.onTick(59000);
                activity.countDownTimer.start();
                break;
            default:
                break;
        }
    }

    /**
     * 恢复默认状态。
     */
    private void resetState() {
        activity.dataStore.finishRegistration();
    }

}
