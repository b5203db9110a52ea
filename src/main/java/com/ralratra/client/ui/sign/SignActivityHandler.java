/*
 * Routes worker results for SignActivity to the UI thread. Both sign-info outcomes run
 * loadSignInfo, so whatever data reached the session store is rendered and the progress dialog
 * closed; a failure adds a network toast. The sign result opens the result dialog before the
 * progress dialog is dismissed, and unknown codes are ignored.
 */
package com.ralratra.client.ui.sign;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

class SignActivityHandler extends Handler {

    final SignActivity activity;

    SignActivityHandler(SignActivity signActivity){
        this.activity = signActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SignActivity.MSG_SIGN_INFO_LOADED:
                activity.loadSignInfo();
                break;
            case SignActivity.MSG_SIGN_INFO_FAILED:
                activity.loadSignInfo();
                ToastUtil.showToastResId(activity, R.string.toast_message_net, Toast.LENGTH_SHORT);
                break;
            case SignActivity.MSG_SIGN_RESULT:
                // 显示签到结果
                activity.showSignResult();
                // 关闭加载框
                ProgressDialogUtil.dismissProgressDialog();
                break;
            case SignActivity.MSG_DISMISS_LOADING:
                // 关闭加载框
                ProgressDialogUtil.dismissProgressDialog();
                break;
        }
    }
}
