package com.ralratra.client.ui;

/**
 * Runs loadInitData off the UI thread and gives it the activity's handler.
 */
class InitDataLoadThread extends Thread {
    final MainActivity activity;

    InitDataLoadThread(MainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void run() {
        activity.flowController.loadInitData(activity.handler);
    }
}
