package com.ralratra.common.util;

import android.util.Log;

/**
 * 日志打印工具，loggingEnabled 为 true 时才输出到 Log
 */
public class Logger {

	private static final String DEFAULT_TAG = "RalraTra";

	/** 日志打印开关 */
	public static boolean loggingEnabled = false;

	public static void debug(String tag, String msg) {
		logDebug(tag, msg);
	}

	public static void log(String msg) {
		logDebug(DEFAULT_TAG, msg);
	}

	public static void log(String tag, String msg) {
		logDebug(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		if (loggingEnabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void logError(String tag, String msg) {
		if (loggingEnabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void logInfo(String msg) {
		if (loggingEnabled) {
			Log.i(DEFAULT_TAG, String.valueOf(msg));
		}
	}

	public static void logTagged(String tag, String msg) {
		if (loggingEnabled) {
			Log.v(tag, String.valueOf(msg));
		}
	}
}
