/*
 * Worker-thread job from SignActivity.requestSignRecords that loads sign and lottery data and
 * reports through the activity's UI handler.
 */
package com.ralratra.client.ui.sign;

class SignInfoLoadTask implements Runnable {
    final SignActivity activity;
    SignInfoLoadTask(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void run() {
        // 加载签到信息
        activity.signService.loadSignAndLottery(activity.uiHandler, true);
    }
}
