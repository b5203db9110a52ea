/*
 * Delivers MoreFragment's logout result on the handler's thread. It turns one message code into
 * local logout-state changes and a view refresh, and ignores every other code.
 */
package com.ralratra.client.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;

import java.lang.ref.WeakReference;

/**
 * Holds the MoreFragment only weakly. MoreFragment.MESSAGE_TYPE logs the user out locally,
 * relabels the exit button and refreshes the login state.
 */
class FragmentHandler extends Handler {
    private final WeakReference<MoreFragment> fragmentRef;
    
    public FragmentHandler(MoreFragment fragment) {
        // The no-argument Handler constructor binds to the looper of the thread that creates this
        // object.
        super();
        fragmentRef = new WeakReference<MoreFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        MoreFragment fragment = fragmentRef.get();
        switch (msg.what) {
        case MoreFragment.MESSAGE_TYPE:
            // The static and application flags are updated before refreshLoginState is called.
            YrdAccountFragment.accountLoaded = false;
            RalraTraApplication.getInstance().setLoggedIn(false);
            fragment.exitButton.setText(R.string.login);
            RalraTraApplication.getInstance().setUserOut(true);
            fragment.refreshLoginState();
            break;
        default:
            break;
        }
    }
}
