package com.ralratra.client.ui;

/**
 * Runs loadInitData off the UI thread and gives it the activity's handler.
 */
class LoadDnsConfigThread extends Thread {
    final MainActivity activity;

    LoadDnsConfigThread(MainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void run() {
        activity.appTracker.loadInitData(activity.handler);
    }
}
