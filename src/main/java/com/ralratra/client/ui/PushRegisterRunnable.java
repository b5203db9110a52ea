package com.ralratra.client.ui;

/**
 * Runs markLoggedIn off the callback thread, after the token is stored.
 */
class PushRegisterRunnable implements Runnable {
    final PushRegisterCallback callback;

    PushRegisterRunnable(PushRegisterCallback callback) {
       this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.flowController.markLoggedIn();
    }
}
