package com.ralratra.client.ui;

class TabRefreshRunnable implements Runnable {
    final MainFragmentActivity activity;

    TabRefreshRunnable(MainFragmentActivity activity) {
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
