/*
 * Turns result codes posted to this handler into UI updates on AccountFragment, reading and
 * writing its package-visible fields directly. Most cases hide the progress bar and dialog and
 * complete both pull indicators. They then use two success flags, accountUserInfoState and
 * orderListState, to decide whether to reload account info, re-apply the order list, or restart
 * the whole page load. resolveAccountState copies those flags from the data manager's store into
 * the fragment and shows the failure toast when either is false. The tab helpers refresh account
 * status and set MainFragmentActivity's static tab index to 2.
 */
package com.ralratra.client.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.account.WithdrawActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

/**
 * 消息处理。
 *
 */
class AccountFragmentHandler extends Handler {
    final AccountFragment fragment;

    AccountFragmentHandler(AccountFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 列表刷新/加载成功
                fragment.progressBar.setVisibility(View.GONE);
                // The account refresh in this case runs only when the app flow's current activity
                // is MainFragmentActivity with tab index 2; on any other screen the message just
                // clears the indicators.
                if (AppFlowController.getInstance().getActivity() instanceof MainFragmentActivity) {
                    if (MainFragmentActivity.getCurrentTabIndex() == 2) {
                        resolveAccountState();
                        // returnToMain reloads account info and starts MainFragmentActivity with
                        // tab 2 before the order list is applied, and resolveAccountState before
                        // it may already have shown the failure toast.
                        returnToMain();
                        fragment.applyOrderList();
                    }
                }
                ProgressDialogUtil.dismissProgressDialog();
                // The dialog and both pull indicators are reset whichever branch ran.
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.refreshView.onFooterRefreshComplete();
                break;
            case 4: // 列表刷新/加载失败
                fragment.progressBar.setVisibility(View.GONE);
                ProgressDialogUtil.dismissProgressDialog();
                // A flag is overwritten only when the store holds its key, so a missing key keeps
                // the previous value; the (boolean) cast unboxes, so a stored value that is not a
                // Boolean throws ClassCastException.
                if (fragment.dataManager.getDataStore().get("AccountUserInfoState") != null) {
                    fragment.accountUserInfoState = (boolean) fragment.dataManager.getDataStore().get("AccountUserInfoState");
                }
                if (fragment.dataManager.getDataStore().get("orderListState") != null) {
                    fragment.orderListState = (boolean) fragment.dataManager.getDataStore().get("orderListState");
                }
                Logger.logDebug("accState", String.valueOf(fragment.accountUserInfoState));
                Logger.logDebug("orderState", String.valueOf(fragment.orderListState));
                // There are four outcomes: both true runs resolveAccountState, resetMainTab and
                // applyOrderList; info true and orders false reloads account info before applying
                // the list; info false and orders true only applies the list; both false restarts
                // the load. For example, info true and orders false makes resolveAccountState show
                // the toast (if tab 2 is in front), then loadAccountInfo and applyOrderList run.
                if (fragment.accountUserInfoState) {
                    if (fragment.orderListState) {
                        resolveAccountState();
                        resetMainTab();
                        fragment.applyOrderList();
                    } else {
                        resolveAccountState();
                        fragment.loadAccountInfo();
                        fragment.applyOrderList();
                    }
                } else {
                    if (fragment.orderListState) {
                        resolveAccountState();
                        fragment.applyOrderList();
                    } else {
                        // With both flags false no toast is shown here; the page load starts again
                        // with the arguments "1", 1 and null.
                        fragment.loadPage("1", 1, null);
                    }
                }
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.refreshView.onFooterRefreshComplete();
                break;
            // Unlike cases 1 and 4, this case leaves the progress bar, dialog and pull indicators
            // untouched.
            case 6:
                fragment.loadAccountInfo();
                break;
            case 2:
                // 刷新账户状态
                fragment.refreshAccountStatus();
                fragment.loadAccountInfo();
                break;
            case 3:
                // The secure value stored under the key held in loginToken is set to the string
                // "0.00" before the success toast and the full reload.
                RalraTraApplication.getInstance().setSecureValue(fragment.loginToken, "0.00");
                ToastUtil.showSuccessToast(fragment.getActivity(), fragment.getString(R.string.acc_transfer_success), R.drawable.transfer_success);
                fragment.reloadData();
                break;
            case 1007:
                ActivityNavigator.startActivityWithBundle(fragment.getActivity(), null, WithdrawActivity.class, false);
                break;
            case 7:
                Logger.log("ORDER_UPDATE");
                // resolveAccountState may toast first if either flag is false; the order list is
                // refreshed regardless.
                resolveAccountState();
                fragment.reloadErrorLayout.setVisibility(View.GONE);
                fragment.reloadErrorLayout.setVisibility(View.GONE);
                // 更新列表
                fragment.refreshOrderList();
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.refreshView.onFooterRefreshComplete();
                ProgressDialogUtil.dismissProgressDialog();
                break;
            case 8:
                // With orders already listed, only the toast is shown and the existing list stays;
                // with an empty list the load-error view is shown instead, possibly after
                // resolveAccountState's own toast.
                if (!fragment.p2pServiceList.isEmpty()) {
                    ToastUtil.showToast(fragment.context, "页面加载失败", Toast.LENGTH_SHORT);
                } else {
                    resolveAccountState();
                    // 走加载失败流程
                    fragment.reloadErrorLayout.setVisibility(View.GONE);
                    fragment.showLoadError();
                }
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.refreshView.onFooterRefreshComplete();
                ProgressDialogUtil.dismissProgressDialog();
                break;
        }
    }

    /**
     * 发生异常
     */
    private void showLoadErrorIfMain(int position) {
        // 如果不在主页，不弹出提示
        String usr = ActivityStack.getInstance().currentActivity().getClass().getName();

        // Both conditions must hold: tab index 2 and MainFragmentActivity on top of ActivityStack.
        if (MainFragmentActivity.getCurrentTabIndex() == 2
                && usr.equals("com.ralratra.client.ui.MainFragmentActivity")) {
            ToastUtil.showToast(fragment.getActivity(), "页面加载失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Every branch where at least one flag is false ends in exactly one showLoadErrorIfMain call;
     * when both are true nothing is shown.
     */
    private void resolveAccountState() {
        if (fragment.dataManager.getDataStore().get("AccountUserInfoState") != null) {
            fragment.accountUserInfoState = (boolean) fragment.dataManager.getDataStore().get("AccountUserInfoState");
        }
        if (fragment.dataManager.getDataStore().get("orderListState") != null) {
            fragment.orderListState = (boolean) fragment.dataManager.getDataStore().get("orderListState");
        }
        if (fragment.accountUserInfoState) {
            if (!fragment.orderListState) {
                showLoadErrorIfMain(1);
            }
        } else {
            if (fragment.orderListState) {
                showLoadErrorIfMain(1);
            } else {
                showLoadErrorIfMain(0);
            }
        }
    }

    /**
     * 工具方法，回到首页
     */
    private void returnToMain() {
        // 刷新账户状态
        fragment.refreshAccountStatus();
        fragment.loadAccountInfo();
        // The tab index is static, so this also changes the tab check that later case-1 messages
        // see.
        MainFragmentActivity.setCurrentTabIndex(2);
        ActivityNavigator.startActivity(fragment.context, MainFragmentActivity.class);
    }

    private void resetMainTab() {
        // 刷新账户状态
        fragment.refreshAccountStatus();
        fragment.loadAccountInfo();
        MainFragmentActivity.setCurrentTabIndex(2);
    }
}
