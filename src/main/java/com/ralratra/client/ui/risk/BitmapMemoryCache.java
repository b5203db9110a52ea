/*
 * LRU bitmap cache whose capacity is counted in bytes rather than in entries.
 */
package com.ralratra.client.ui.risk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapMemoryCache extends LruCache<String, Bitmap> {

	final ImageLoader loader;

	BitmapMemoryCache(ImageLoader loader, int maxSize) {
		super(maxSize);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return bitmapSize(key, value);
	}

	protected int bitmapSize(String key, Bitmap value) {
		// Bytes per row times rows; for example, a 100x100 ARGB_8888 bitmap takes 400 x 100 =
		// 40000.
		return value.getRowBytes() * value.getHeight();
	}

}
