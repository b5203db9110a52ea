/*
 * Checks the activity's current address on a background thread and posts a message to the
 * activity's handler when the address looks bad.
 */
package com.ralratra.client.ui.webview;

class UrlCheckTask implements Runnable {

    final WebActivity activity;

    UrlCheckTask(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.url.startsWith("http://") && !activity.url.startsWith("https://")) {
            activity.messageHandler.obtainMessage(WebActivity.MSG_INVALID_URL).sendToTarget();
        } else {
            // A 404 reply to the HEAD request triggers the message; any other status, including -1
            // on failure, is ignored.
            if(activity.getHttpStatus(activity.url) == 404) {
                activity.messageHandler.obtainMessage(WebActivity.MSG_SERVER_ERROR).sendToTarget();
            }
        }
    }

}
