/*
 * Runnable wrapping a single dataManager.openAccountPage(0) call so it can be handed to a thread
 * or handler.
 */
package com.ralratra.client.ui.fragment;

class AccountStartTask implements Runnable {
    final AccountFragment fragment;

    AccountStartTask(AccountFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.dataManager.openAccountPage(0);
    }
}
