/*
 * Single-method callback reporting a state change together with a position.
 */
package com.ralratra.client.ui.fragment;

public interface OnStateChangeListener {
    public void onStateChanged(int position);

}
