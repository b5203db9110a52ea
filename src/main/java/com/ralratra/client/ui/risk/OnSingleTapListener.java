package com.ralratra.client.ui.risk;

/**
 * Told when an image is tapped once.
 */
public interface OnSingleTapListener {

	void onSingleTap();
}
