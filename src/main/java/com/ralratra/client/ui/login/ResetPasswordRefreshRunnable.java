/*
 * Calls activity.dataManager.resetPassword, with results delivered to activity.handler; no
 * progress dialog is dismissed here.
 */
package com.ralratra.client.ui.login;

class ResetPasswordRefreshRunnable implements Runnable {
    final ResetPasswardActivity activity;

    ResetPasswordRefreshRunnable(final ResetPasswardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataManager.resetPassword(activity.handler);
    }
}
