/*
 * Applies account-load results to YrdAccountFragment. Code 1 hides the progress bar and dialog and
 * refreshes login state and account info only when MainFragmentActivity is current with tab 2.
 * Code 4 does the same refreshes unconditionally after a failure toast. Code 1007 closes the
 * dialog and opens WithdrawActivity. Only the header pull indicator is completed, in codes 1 and
 * 4.
 */
package com.ralratra.client.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.account.WithdrawActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

/**
 * 消息处理。
 *
 */
class YrdAccountHandler extends Handler {
    final YrdAccountFragment fragment;

    YrdAccountHandler(YrdAccountFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 数据加载完成
                // Off tab 2 or outside MainFragmentActivity, the progress bar and dialog stay as
                // they were and only the header refresh completes.
                if (AppFlowController.getInstance().getActivity() instanceof MainFragmentActivity) {
                    if (MainFragmentActivity.getCurrentTabIndex() == 2) {
                        fragment.progressBar.setVisibility(View.GONE);
                        ProgressDialogUtil.dismissProgressDialog();
                        // 刷新登录状态
                        fragment.refreshLoginState();
                        // 刷新账户信息
                        fragment.refreshAccountInfo();
                    }
                }
                fragment.refreshView.onHeaderRefreshComplete();
                break;
            case 1007:
                ProgressDialogUtil.dismissProgressDialog();
                ActivityNavigator.startActivityWithBundle(fragment.context, null, WithdrawActivity.class, false);
                break;
            case 4:
                fragment.progressBar.setVisibility(View.GONE);
                ProgressDialogUtil.dismissProgressDialog();
                fragment.refreshView.onHeaderRefreshComplete();
                // The refreshes below still run after the failure toast, so the screen is redrawn
                // even though the load failed.
                ToastUtil.showToast(fragment.getActivity(), "页面加载失败", Toast.LENGTH_SHORT);
                // 刷新登录状态
                fragment.refreshLoginState();
                // 刷新账户信息
                fragment.refreshAccountInfo();
                break;
        }
    }
}
