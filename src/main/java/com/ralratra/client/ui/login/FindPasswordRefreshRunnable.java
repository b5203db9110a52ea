/*
 * Asks activity.dataStore to check the account for a reset, with results delivered to the
 * activity's checkCodeHandler.
 */
package com.ralratra.client.ui.login;

class FindPasswordRefreshRunnable implements Runnable {
    final FindPasswordActivity activity;

    FindPasswordRefreshRunnable(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataStore.checkAccountForReset(activity.checkCodeHandler);
    }
}
