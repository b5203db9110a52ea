/*
 * Wraps a call to CalculatorResultActivity.buildSchedule in a Runnable for code that accepts
 * Runnables.
 */
package com.ralratra.client.ui.community;

class CalculatorResultRunnable implements Runnable {
    final CalculatorResultActivity activity;

    CalculatorResultRunnable(CalculatorResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.buildSchedule();
    }
}
