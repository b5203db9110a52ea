/*
 * Runnable that makes a single openAccountPage(0) call on YrdAccountFragment's data manager.
 */
package com.ralratra.client.ui.fragment;

class YrdAccountLoadTask implements Runnable {
    final YrdAccountFragment fragment;

    YrdAccountLoadTask(YrdAccountFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.dataManager.openAccountPage(0);
    }
}
