/*
 * Process-wide image loader. displayImage shows a stub, then serves the bitmap from an in-memory
 * LRU cache when present, and otherwise queues a LoadTask. A TaskDispatchThread takes queued tasks
 * in FIFO or LIFO order, consuming one semaphore permit per task, and hands them to a fixed thread
 * pool whose size equals the permit count. Results travel back as LoadResult messages to a handler
 * on the main looper, which the first displayImage call creates.
 */
package com.ralratra.client.ui.risk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

public class ImageLoader {

	private static final int DEFAULT_THREAD_COUNT = 1;
	private LinkedBlockingDeque<Runnable> taskQueue;
	private LruCache<String, Bitmap> memoryCache;
	private Type loadType = Type.LIFO;
	private static ImageLoader instance;
	private Thread dispatcherThread;
	private Handler mainHandler;

	ExecutorService executor;
	Semaphore taskSemaphore;
	Context appContext;

	private static final String TAG = "ImageLoader";

	public enum Type {
		FIFO,
		LIFO
	}

	private ImageLoader(int threadCount, Type type, Context context) {
		init(threadCount, type, context);
	}

	/**
	 * Double-checked creation: once an instance exists, later calls return it and ignore their
	 * arguments, so the first caller fixes the thread count and the order.
	 */
	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(DEFAULT_THREAD_COUNT, Type.LIFO,
							context);
				}
			}
		}
		return instance;
	}

	public static ImageLoader getInstance(int threadCount, Type type,
			Context context) {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(threadCount, type, context);
				}
			}
		}
		return instance;
	}

	private void init(int threadCount, Type type, Context context) {
		// One eighth of the heap limit, in bytes, becomes the cache budget; for example, a 256 MB
		// limit gives a 32 MB cache.
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		int cacheSize = maxMemory / 8;
		// The application context is kept rather than the caller's context.
		this.appContext = context.getApplicationContext();

		memoryCache = new BitmapMemoryCache(this, cacheSize);

		executor = Executors.newFixedThreadPool(threadCount);
		this.loadType = type;
		// Permits equal the pool size, so the dispatcher hands over at most threadCount tasks
		// before it blocks waiting for a permit.
		taskSemaphore = new Semaphore(threadCount, true);
		taskQueue = new LinkedBlockingDeque<Runnable>();
		// The dispatcher starts last, after the queue and the semaphore it reads already exist.
		startDispatcher();
	}

	private void startDispatcher() {
		dispatcherThread = new TaskDispatchThread(this);
		dispatcherThread.start();
	}

	public void displayImage(String uri, ImageView imageView,
			ImageDisplayOptions displayOptions) {
		// The stub is shown synchronously before any lookup, so the view is reset even on a cache
		// hit.
		displayOptions.displayer.showStub(displayOptions.stubImage, imageView);
		// The handler is built here, before any postResult or queued task can need it.
		if (mainHandler == null) {
			mainHandler = new MainThreadHandler(this, appContext.getMainLooper());
		}

		Bitmap bm = getBitmapFromMemory(uri);

		// A cache hit still goes through the handler, so the bitmap is displayed on the main
		// thread in a later message.
		if (bm != null) {
			postResult(uri, imageView, bm, displayOptions);
		} else {
			addTask(createLoadTask(uri, imageView, displayOptions));
		}

	}

	private Runnable createLoadTask(String uri, ImageView imageView,
			ImageDisplayOptions displayOptions) {
		return new LoadTask(this, displayOptions, imageView, uri);
	}

	Bitmap loadBitmap(String uri, ImageView imageView) {

		ImageSize imageSize = ImageSizeUtil.fromView(imageView);
		// The view's size bounds the decode, and decodeSampledBitmap reads uri as a local file
		// path.
		return decodeSampledBitmap(uri, imageSize.width,
				imageSize.height);
	}

	public String hashUrl(String url) {
		String cacheKey;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("md5");
			// Produces a 32-character lowercase MD5 hex key. getBytes uses the platform default
			// charset, and null is returned only if MD5 is unavailable.
			cacheKey = bytesToHex(messageDigest.digest(url.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			cacheKey = null;
		}
		return cacheKey;
	}

	public String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xFF avoids sign extension: byte -1 gives "ff" rather than "ffffffff",
			// and 10 gives "a", which is padded to "0a".
			String hex = Integer.toHexString(b & 0xFF);
			if (hex.length() == 1) {
				hex = "0" + hex;
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	final void postResult(String uri, ImageView imageView, Bitmap bitmap,
			ImageDisplayOptions displayOptions) {
		Message msg = Message.obtain();
		LoadResult loadResult = new LoadResult(this);
		loadResult.bitmap = bitmap;
		loadResult.uri = uri;
		loadResult.imageView = imageView;
		loadResult.options = displayOptions;
		msg.obj = loadResult;

		// MainThreadHandler handles the message on the main looper.
		mainHandler.sendMessage(msg);
	}

	protected void putBitmap(String uri, Bitmap bm) {
		// An existing entry is kept, and null bitmaps are ignored.
		if (getBitmapFromMemory(uri) == null && bm != null) {
			memoryCache.put(uri, bm);
		}
	}

	protected Bitmap decodeSampledBitmap(String path, int reqWidth,
			int reqHeight) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The first pass reads only the dimensions; the second decodes with the sample size
		// derived from them.
		BitmapFactory.decodeFile(path, opts);

		opts.inSampleSize = ImageSizeUtil.calculateInSampleSize(opts, reqWidth,
				reqHeight);

		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);

	}

	public File getCacheFile(Context context, String uniqueName) {
		String cachePath;
		// The external cache is used when storage is mounted; otherwise the internal cache is
		// used.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			cachePath = context.getExternalCacheDir().getPath();
		} else
			cachePath = context.getCacheDir().getPath();
		return new File(cachePath + File.separator + uniqueName);
	}

	private Bitmap getBitmapFromMemory(String key) {
		return memoryCache.get(key);
	}

	final Runnable takeTask() throws InterruptedException {
		Runnable task;
		// put appends at the tail, so FIFO takes from the head (the oldest request) and LIFO takes
		// from the tail (the newest). Both block until a task exists.
		if (loadType == Type.FIFO)
			task = taskQueue.takeFirst();
		else
			task = taskQueue.takeLast();
		return task;
	}

	private void addTask(Runnable task) {
		try {
			// The deque is unbounded, so put does not wait for space. An interruption is only
			// logged, and the task is not queued.
			taskQueue.put(task);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
	}

}
