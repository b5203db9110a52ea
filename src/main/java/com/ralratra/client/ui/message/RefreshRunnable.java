/*
 * Runs one message refresh off the UI thread, passing the activity's handler, the shared request
 * and the current header flag to the data store.
 */
package com.ralratra.client.ui.message;

import com.ralratra.client.entities.PullMsgRefresh;

class RefreshRunnable implements Runnable {
    final MessageActivity activity;
    final PullMsgRefresh refresh;

    RefreshRunnable(final MessageActivity activity, final PullMsgRefresh refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        activity.dataStore.refreshMessages(activity.handler, refresh, activity.isHeaderRefresh);
    }
}
