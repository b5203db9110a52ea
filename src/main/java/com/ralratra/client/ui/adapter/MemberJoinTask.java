/*
 * Runs off the UI thread. It stores the tapped view's tag (the member id) under "memberID" in the
 * flow controller's data store, calls obtainPresent with the adapter's handler, then dismisses the
 * progress dialog.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.common.util.ProgressDialogUtil;

class MemberJoinTask implements Runnable {
    final MemberClickListener clickHandler;
    final View view;

    MemberJoinTask(MemberClickListener clickListener, View view) {
        clickHandler = clickListener;
        this.view = view;
    }

    @Override
    public void run() {
        AppFlowController.getInstance().getDataStore()
                .put("memberID", (view.getTag().toString()));
        AppFlowController.getInstance().obtainPresent(clickHandler.adapter.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
