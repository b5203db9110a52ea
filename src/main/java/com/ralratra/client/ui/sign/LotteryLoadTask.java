/*
 * Worker-thread job from SignActivity.requestSign that calls the sign service with the activity's
 * UI handler and today's lottery flag.
 */
package com.ralratra.client.ui.sign;

class LotteryLoadTask implements Runnable {
    final SignActivity activity;
    LotteryLoadTask(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void run() {
        // 签到并获取抽奖信息
        activity.signService.doSign(activity.uiHandler, activity.hasLotteryToday);
    }
}
