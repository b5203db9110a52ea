package com.ralratra.client.ui;

class TabUpdateRunnable implements Runnable {
    final MainFragmentActivity activity;

    TabUpdateRunnable(MainFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the bank config through the activity's data manager when run.
     */
    @Override
    public void run() {
        activity.dataManager.loadBankConfig();
    }
}
