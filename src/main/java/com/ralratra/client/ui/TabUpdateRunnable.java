package com.ralratra.client.ui;

class TabUpdateRunnable implements Runnable {
    final MainFragmentActivity activity;

    TabUpdateRunnable(MainFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the activity's data manager cache when run.
     */
    @Override
    public void run() {
        activity.dataManager.clearCache();
    }
}
