package com.ralratra.client.ui;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.common.util.Logger;
import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
    final MainActivity activity;

    PushRegisterCallback(MainActivity activity) {
       this.activity = activity;
    }

    /**
     * The token and push flag are stored before the registerDevice thread starts, so that thread
     * sees them. t must be non-null for toString.
     */
    @Override
    public void onSuccess(Object t, int arg1) {
	Logger.logDebug("TPush", "注册成功，设备token为：" + t);
	RalraTraApplication.getInstance().setToken(t.toString());
	RalraTraApplication.getInstance().setPushRegistered(true);
	new Thread(new PushRegisterRunnable(this)).start();
    }

    /**
     * Only logs; the stored token and push flag are left unchanged.
     */
    @Override
    public void onFail(Object data, int errCode, String msg) {
	Logger.logDebug("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }
}
