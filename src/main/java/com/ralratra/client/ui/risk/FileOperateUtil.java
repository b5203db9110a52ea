/*
 * Static file helpers that build an app directory path under external files storage, list a
 * directory's files filtered by name and sorted newest first, generate timestamp file names and
 * delete files with one retry. Listing combines NameSuffixFilter for selection with
 * LastModifiedComparator for order.
 */
package com.ralratra.client.ui.risk;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileOperateUtil {

	public static final String TAG = "FileOperateUtil";

	public static final int MODE_FIRST = 0;
	public static final int MODE_SECOND = 1;
	public static final int MODE_THIRD = 2;
	public static final int MODE_FOURTH = 3;

	public static String getExternalDir(Context context, int mode, String appDir) {
		StringBuilder buffer = new StringBuilder();
		// For example, a root of /r and appDir "img" produce "/r//img/", and every mode value adds
		// the same trailing separator.
		String extPath = context.getExternalFilesDir(null).getAbsolutePath();
		buffer.append(extPath).append(File.separator);
		buffer.append(File.separator).append(appDir);
		switch (mode) {
		case MODE_FIRST:
			buffer.append(File.separator);
			break;

		default:
			buffer.append(File.separator);
			break;
		}
		return buffer.toString();
	}

	public static List<File> listFilesAt(String directory, String suffix,
			String prefix) {
		return listFilesByModified(new File(directory), suffix, prefix);
	}

	public static List<File> listFiles(String directory, String suffix) {
		return listFilesByModified(new File(directory), suffix, null);
	}

	public static List<File> listFilesByModified(File pathname, String suffix,
			String prefix) {
		List<File> filesList = null;
		// A missing path, a non-directory or a failed listing all return null rather than an empty
		// list, so callers must null-check.
		if (pathname == null || !pathname.exists() || !pathname.isDirectory())
			return filesList;

		File[] files = pathname.listFiles(new NameSuffixFilter(prefix, suffix));
		if (files != null) {
			filesList = new ArrayList<File>(Arrays.asList(files));
			// Passing false sorts by last-modified time in descending order, so the newest file
			// comes first.
			sortByModified(filesList, false);
		}
		return filesList;
	}

	public static void sortByModified(List<File> files, boolean isAsc) {
		Collections.sort(files, new LastModifiedComparator(isAsc));
	}

	public static String newTimestampFileName(String suffix) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss", Locale.getDefault());
		String filename = simpleDateFormat.format(new Date());
		// A suffix with or without a leading dot gets exactly one dot, so "jpg" and ".jpg" both
		// yield stamp + ".jpg". The stamp has one-second resolution, so calls within the same
		// second repeat a name.
		filename = (suffix.startsWith(".") ? filename : filename + ".")
				+ suffix;
		return filename;
	}

	public static boolean deleteFile(String path, Context context) {

		File file = new File(path);
		boolean isDeleted = false;
		if (file.exists()) {
			// A second delete is tried if the file still exists. The result reflects the last
			// attempt, and false is returned when no file existed.
			isDeleted = file.delete();

			if (file.exists()) {
				isDeleted = file.delete();
			}
		}
		return isDeleted;
	}

	public static boolean deleteFileSafely(String path, Context context) {
		File file = new File(path);
		boolean isDeleted = false;
		if (file.exists()) {
			// Same one-retry logic as deleteFile.
			isDeleted = file.delete();

			if (file.exists()) {
				isDeleted = file.delete();
			}
		}
		return isDeleted;
	}

}
