/*
 * Passes SWITCH_MSG on to showAccountFragment, so whoever holds this handler through
 * AppFlowController can trigger a child swap; other codes are ignored.
 */
package com.ralratra.client.ui.fragment;

import android.os.Handler;
import android.os.Message;

class AlternativeHandler extends Handler {
    final AlternativeFragment fragment;
    AlternativeHandler(AlternativeFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AlternativeFragment.SWITCH_MSG:
            {
                fragment.showAccountFragment();
                break;
            }

        }
    }
}
