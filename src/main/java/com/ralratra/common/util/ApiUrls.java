package com.ralratra.common.util;

import android.os.Environment;

import java.io.File;

/**
 * 客户端在外部存储上使用的目录
 */
public class ApiUrls {

	private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "ralratra";

	/** 启动图等图片的存储目录 */
	public static String imageDirectory = ROOT + File.separator + "image";

	/** 网络测试日志的存储目录 */
	public static String logDirectory = ROOT + File.separator + "log";
}
