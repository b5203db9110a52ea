/*
 * Callback pair that PagedAdapter fires when its loading flag is turned on or off.
 */
package com.ralratra.client.ui.adapter;

public interface LoadListener {

    public void onLoadStarted();

    public void onLoadStopped();
}
