package com.ralratra.client.ui;

/**
 * Runs loadDnsConfig off the UI thread and gives it the activity's handler.
 */
class InitDataLoadThread extends Thread {
    final MainActivity activity;

    InitDataLoadThread(MainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void run() {
        activity.flowController.loadDnsConfig(activity.handler);
    }
}
