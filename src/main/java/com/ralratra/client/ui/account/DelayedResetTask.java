/*
 * Runnable that runs the owner activity's image animation with a duration argument of 500, then
 * clears the isBusy flag that HomeKeyReceiver also checks.
 */
package com.ralratra.client.ui.account;

import com.ralratra.common.util.ViewHelper;

class DelayedResetTask implements Runnable {
    final SoundLoadListener owner;

    DelayedResetTask(SoundLoadListener soundloadlistener) {
        owner = soundloadlistener;
    }

    @Override
	public void run() {
		ViewHelper.animateView(owner.activity.animImage, 500L, true);
		owner.activity.isBusy = false;
	}
}
