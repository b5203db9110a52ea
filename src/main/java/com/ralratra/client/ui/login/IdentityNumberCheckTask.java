package com.ralratra.client.ui.login;

/**
 * This runs checkIdCardForReset off the main thread. Results return through the activity's handler.
 */
class IdentityNumberCheckTask implements Runnable {
    final IdentityNumberCheckActivity activity;

    IdentityNumberCheckTask(IdentityNumberCheckActivity activity){
        this.activity = activity;

    }
    @Override
    public void run() {
        activity.dataStore.checkIdCardForReset(activity.handler);
    }
}
