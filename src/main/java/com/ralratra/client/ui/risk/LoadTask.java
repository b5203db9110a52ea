package com.ralratra.client.ui.risk;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads one image on the loader's pool: a web address is downloaded (through the disc cache when the
 * options ask for it), anything else is read as a file path. The result is cached in memory when
 * asked, posted to the main thread, and the dispatcher's permit is given back.
 */
class LoadTask implements Runnable {

	final ImageLoader loader;
	final ImageDisplayOptions options;
	final ImageView imageView;
	final String uri;

	LoadTask(ImageLoader loader, ImageDisplayOptions options, ImageView imageView, String uri) {
		this.loader = loader;
		this.options = options;
		this.imageView = imageView;
		this.uri = uri;
	}

	@Override
	public void run() {
		try {
			Bitmap bitmap;
			if (uri != null && uri.startsWith("http")) {
				if (options.cacheOnDisc) {
					File file = loader.getCacheFile(loader.appContext, loader.hashUrl(uri));
					bitmap = (file.exists() || ImageDownloader.downloadFile(uri, file))
							? loader.loadBitmap(file.getAbsolutePath(), imageView) : null;
				} else {
					bitmap = ImageDownloader.downloadBitmap(uri, imageView);
				}
			} else {
				bitmap = uri == null ? null : loader.loadBitmap(uri, imageView);
			}
			if (options.cacheInMemory) {
				loader.putBitmap(uri, bitmap);
			}
			loader.postResult(uri, imageView, bitmap, options);
		} finally {
			loader.taskSemaphore.release();
		}
	}
}
