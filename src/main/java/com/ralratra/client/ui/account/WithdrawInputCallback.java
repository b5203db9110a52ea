/*
 * Input listener for the withdraw screen that, on completion, posts message 200 to the activity's
 * handler, which then runs checkMoneyInput; cancel does nothing.
 */
package com.ralratra.client.ui.account;

import com.ralratra.client.ui.view.InputEventListener;

class WithdrawInputCallback implements InputEventListener {
    final WithdrawActivity activity;

    WithdrawInputCallback(WithdrawActivity withdrawactivity) {
        activity = withdrawactivity;
    }

    @Override
	public void onInputComplete() {
		activity.handler.obtainMessage(200).sendToTarget();
	}

    @Override
	public void onInputCancel() {
	}
}
