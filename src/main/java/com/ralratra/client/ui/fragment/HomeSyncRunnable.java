/*
 * Loads home data through fragment.dataCache with fragment.handler, then dismisses the shared
 * progress dialog only after loadHomeData has returned.
 */
package com.ralratra.client.ui.fragment;

import com.ralratra.common.util.ProgressDialogUtil;

class HomeSyncRunnable implements Runnable {
    final HomeFragment fragment;

    HomeSyncRunnable(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dataCache.loadHomeData(fragment.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
