package com.ralratra.client.ui.fragment;

class YrbLoadTask implements Runnable {
    final AccountFragment fragment;

    YrbLoadTask(AccountFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        // Only issues the request; unlike TransferMoneyTask and WithdrawCardsLoadTask, no progress
        // dialog is dismissed here.
        fragment.dataManager.loadYrbOrToast(fragment.handler);
    }
}
