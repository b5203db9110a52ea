/*
 * When started, runs the activity flow controller's disableDns on this separate thread.
 */
package com.ralratra.client.ui;

class DisableDnsThread extends Thread {
    final MainActivity activity;

    DisableDnsThread(MainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void run() {
	    activity.flowController.disableDns();
    }
}
