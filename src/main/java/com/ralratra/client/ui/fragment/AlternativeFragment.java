/*
 * Hosts one child fragment in R.id.alter_fragment and swaps it by login state: YrdAccountFragment
 * when logged in, otherwise LoginFragment after setting LoginActivity's state to
 * STATE_FROM_ACCOUNT. onCreateView registers AlternativeHandler as AppFlowController's list
 * handler, so a SWITCH_MSG sent there re-runs showAccountFragment, which onResume also calls.
 */
package com.ralratra.client.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.common.util.Logger;

/**
 * 账户
 */
@Deprecated
public class AlternativeFragment extends BaseFragment {

    /**
     * Keeps a logged-in user's existing YrdAccountFragment instance across repeated calls; being
     * logged out resets it, so the next login creates a fresh one.
     */
    private boolean accountShown = false;
    private static final String TAG = "AlternativeFragment";
    private AppFlowController appState;
    View rootView;
    public static final int SWITCH_MSG = 1;

    FragmentTransaction transaction;
    Fragment currentFragment;
    private Handler handler = new AlternativeHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated; it is detached
        // from any old parent first, since a view that has a parent cannot be added to another
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.alternative_fragment_layout, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // 设置消息中转站
        appState = AppFlowController.getInstance(getActivity());
        appState.setListHandler(handler);
        return rootView;
    }

    public void showAccountFragment() {
        transaction = getChildFragmentManager().beginTransaction();
        Logger.log(RalraTraApplication.getInstance().isLoggedIn() + "");
        if (RalraTraApplication.getInstance().isLoggedIn()) {
            if (!accountShown) {
                currentFragment = new YrdAccountFragment();
            }
            accountShown = true;
        } else {
            accountShown = false;
            LoginActivity.setLoginState(LoginActivity.STATE_FROM_ACCOUNT);
            currentFragment = new LoginFragment();
        }
        transaction.replace(R.id.alter_fragment, currentFragment);
        // commitAllowingStateLoss lets the swap run even after the fragment's state has been
        // saved, without the IllegalStateException that commit() would throw there.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        showAccountFragment();
    }

}
