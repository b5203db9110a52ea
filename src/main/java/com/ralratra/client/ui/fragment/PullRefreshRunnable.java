/*
 * Runnable that loads community data via owner.appState. It passes the owner's handler, the
 * PullRefresh it was built with, and owner.refreshing, which is read when run executes rather than
 * at construction.
 */
package com.ralratra.client.ui.fragment;

import com.ralratra.client.entities.PullRefresh;
import com.ralratra.common.util.ProgressDialogUtil;

class PullRefreshRunnable implements Runnable {
    final CommunityFragment owner;
    final PullRefresh refresh;

    PullRefreshRunnable(CommunityFragment controller, PullRefresh pullrefresh) {
        owner = controller;
        refresh = pullrefresh;
    }

    @Override
    public void run() {
        owner.appState.loadCommunity(owner.handler, refresh, owner.refreshing);
        // Dismissed only after loadCommunity returns, so the dialog covers the whole request.
        ProgressDialogUtil.dismissProgressDialog();
    }
}
