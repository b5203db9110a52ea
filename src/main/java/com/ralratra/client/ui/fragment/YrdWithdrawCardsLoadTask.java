package com.ralratra.client.ui.fragment;

import com.ralratra.common.util.ProgressDialogUtil;

class YrdWithdrawCardsLoadTask implements Runnable {
    final YrdAccountFragment fragment;

    YrdWithdrawCardsLoadTask(YrdAccountFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.dataManager.loadWithdrawCards(fragment.handler);
        // Dismissed once loadWithdrawCards returns; results come back through the fragment's
        // handler.
        ProgressDialogUtil.dismissProgressDialog();
    }
}
