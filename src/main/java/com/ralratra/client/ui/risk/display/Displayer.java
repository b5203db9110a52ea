package com.ralratra.client.ui.risk.display;

import android.widget.ImageView;

/**
 * Decides how an image view looks while its image loads.
 */
public interface Displayer {

	void showStub(int stubImage, ImageView imageView);
}
