package com.ralratra.client.ui.risk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows each LoadResult on its view: the bitmap, or the options' fail image when none came.
 */
class MainThreadHandler extends Handler {

	final ImageLoader loader;

	MainThreadHandler(ImageLoader loader, Looper looper) {
		super(looper);
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadResult result = (LoadResult) msg.obj;
		if (result.bitmap != null) {
			result.imageView.setImageBitmap(result.bitmap);
		} else if (result.options.failImage != 0) {
			result.imageView.setImageResource(result.options.failImage);
		}
	}
}
