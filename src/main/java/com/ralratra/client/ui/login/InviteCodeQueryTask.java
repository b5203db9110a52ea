/*
 * Passes the activity's handler to checkInviteCode so the outcome can come back as messages.
 */
package com.ralratra.client.ui.login;

class InviteCodeQueryTask implements Runnable {
    final RegPasswordActivity activity;

    InviteCodeQueryTask(RegPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataStore.checkInviteCode(activity.handler);
    }
}
