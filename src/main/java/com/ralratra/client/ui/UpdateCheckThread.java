package com.ralratra.client.ui;

/**
 * 启动时在后台做版本验证，不做任何提示
 */
class UpdateCheckThread extends Thread {
    final MainActivity activity;

    UpdateCheckThread(MainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void run() {
        activity.flowController.checkUpdateSilently();
    }
}
