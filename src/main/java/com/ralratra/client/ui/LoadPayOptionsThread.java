package com.ralratra.client.ui;

/**
 * Calls loadActivitiesSilently when started as its own thread.
 */
class LoadPayOptionsThread extends Thread {
    final MainActivity activity;

    LoadPayOptionsThread(MainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void run() {
	    activity.flowController.loadActivitiesSilently();
    }
}
