package com.ralratra.client.ui.risk.display;

import android.widget.ImageView;

/**
 * Shows the stub drawable, if one is set, until the image arrives.
 */
public class DefaultDisplayer implements Displayer {

	@Override
	public void showStub(int stubImage, ImageView imageView) {
		if (stubImage != 0) {
			imageView.setImageResource(stubImage);
		}
	}
}
