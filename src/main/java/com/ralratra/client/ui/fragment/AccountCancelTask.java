package com.ralratra.client.ui.fragment;

class AccountCancelTask implements Runnable {
    final AccountFragment fragment;

    AccountCancelTask(AccountFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        // Only issues the request; unlike the sync tasks, no progress dialog is dismissed here.
        fragment.dataManager.loadYrbOrToast(fragment.handler);
    }
}
