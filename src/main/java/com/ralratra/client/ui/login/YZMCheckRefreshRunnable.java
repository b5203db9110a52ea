/*
 * Calls activity.dataManager.checkResetSms so its results arrive on activity.handler.
 */
package com.ralratra.client.ui.login;

class YZMCheckRefreshRunnable implements Runnable {
    final YZMCheckActivity activity;

    YZMCheckRefreshRunnable(final YZMCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataManager.checkResetSms(activity.handler);
    }
}
