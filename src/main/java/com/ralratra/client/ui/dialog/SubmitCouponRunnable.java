package com.ralratra.client.ui.dialog;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.common.util.ProgressDialogUtil;

class SubmitCouponRunnable implements Runnable {
    final CouponsDialog dialog;

    SubmitCouponRunnable(CouponsDialog pop) {
        dialog = pop;
    }

    /**
     * Runs on a worker thread. The caller's handler and the dialog's handler go together to
     * bindCoupon. Dismissal waits until that call returns.
     */
    public void run() {
        AppFlowController.getInstance().bindCoupon(dialog.callbackHandler, dialog.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
