/*
 * Runnable that refreshes messages through fragment.dataCache, passing the fragment's handler, the
 * PullMsgRefresh given at construction and a false flag.
 */
package com.ralratra.client.ui.fragment;

import com.ralratra.client.entities.PullMsgRefresh;

class PullMsgRefreshRunnable implements Runnable {
    final PullMsgRefresh refresh;
    final HomeFragment fragment;

    PullMsgRefreshRunnable(HomeFragment homefragment, PullMsgRefresh pullmsgrefresh) {
        fragment = homefragment;
        refresh = pullmsgrefresh;
    }

    @Override
    public void run() {
        fragment.dataCache.refreshMessages(fragment.handler, refresh, false);
    }
}
