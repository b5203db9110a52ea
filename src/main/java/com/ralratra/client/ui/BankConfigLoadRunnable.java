package com.ralratra.client.ui;

class BankConfigLoadRunnable implements Runnable {
    final MainFragmentActivity activity;

    BankConfigLoadRunnable(MainFragmentActivity activity) {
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
