/*
 * Static HTTP helpers built on HttpURLConnection. One copies a URL's body into a file; the other
 * decodes it into a bitmap downsampled to an ImageView's size. Both report failure through the
 * return value and close their streams in finally.
 */
package com.ralratra.client.ui.risk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

	public static boolean downloadFile(String urlStr, File destFile) {

		URL url;
		// Starts as the 512-byte buffer size, then holds the byte count of each read.
		int byteRead = 512;
		InputStream iSteam = null;
		FileOutputStream fOut = null;
		HttpURLConnection conn;
		
		try {
			url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			iSteam = conn.getInputStream();
			
			fOut = new FileOutputStream(destFile);
			byte[] buffer = new byte[byteRead];
			while ((byteRead = iSteam.read(buffer)) != -1) {
				fOut.write(buffer, 0, byteRead);
			}
			fOut.flush();
			// Any exception, including one raised mid-copy, returns false, and bytes already
			// written stay in destFile.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (iSteam != null) {
				try {
					iSteam.close();
				} catch (IOException e) {

				}
			}
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
				}
			}
		}

	}

	public static Bitmap downloadBitmap(String urlStr, ImageView imageView) {
		URL url;
		InputStream iSteam = null;
		FileOutputStream fOut = null;
		HttpURLConnection conn;
		Bitmap bitmap;
		try {
			url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();

			iSteam = new BufferedInputStream(conn.getInputStream());

			// The mark covers the whole stream so reset() can rewind after the bounds pass,
			// however far that pass reads.
			iSteam.mark(Integer.MAX_VALUE);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// The bounds pass fills only outWidth and outHeight, and the sample size is computed
			// from these against the view's size.
			BitmapFactory.decodeStream(iSteam, null, opts);

			ImageSize imageSize = ImageSizeUtil.fromView(imageView);
			opts.inSampleSize = ImageSizeUtil.calculateInSampleSize(opts,
					imageSize.width, imageSize.height);

			opts.inJustDecodeBounds = false;
			// Rewinds to the mark so the full decode starts again from the first byte.
			iSteam.reset();
			bitmap = BitmapFactory.decodeStream(iSteam, null, opts);
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether network or decode, yields null.
			return null;
		} finally {
			if (iSteam != null) {
				try {
					iSteam.close();
				} catch (IOException e) {

				}
			}
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
				}
			}
		}
	}

}
