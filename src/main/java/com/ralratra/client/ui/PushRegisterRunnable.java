package com.ralratra.client.ui;

/**
 * Runs registerDevice off the callback thread, after the token is stored.
 */
class PushRegisterRunnable implements Runnable {
    final PushRegisterCallback callback;

    PushRegisterRunnable(PushRegisterCallback callback) {
       this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.flowController.registerDevice();
    }
}
