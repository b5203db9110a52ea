package com.ralratra.client.ui.risk;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One finished load, handed to the main thread.
 */
class LoadResult {
	final ImageLoader loader;
	Bitmap bitmap;
	String uri;
	ImageView imageView;
	ImageDisplayOptions options;

	LoadResult(ImageLoader loader) {
		this.loader = loader;
	}
}
