package com.ralratra.client.ui;

class VersionCheckRunnable implements Runnable {
    final MainFragmentActivity activity;

    VersionCheckRunnable(MainFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks the activity's data manager to check for an update silently.
     */
    @Override
    public void run() {
        activity.dataManager.checkUpdateSilently();
    }
}
