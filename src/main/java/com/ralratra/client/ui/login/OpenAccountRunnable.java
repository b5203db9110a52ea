/*
 * Calls completeRealName on activity.dataStore with activity.handler as the result target, then
 * dismisses the shared progress dialog after that call returns.
 */
package com.ralratra.client.ui.login;

import com.ralratra.common.util.ProgressDialogUtil;

class OpenAccountRunnable implements Runnable{
    final ID5Activity activity;

    OpenAccountRunnable(final ID5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataStore.completeRealName(activity.handler);
        ProgressDialogUtil.dismissProgressDialog();
    }
}
