package com.ralratra.client;

import org.xutils.common.task.PriorityExecutor;

import java.util.concurrent.Executor;

/**
 * 文件下载共用的线程池（同时最多 3 个下载）
 */
public class ExecutorHolder {

	public static final Executor executor = new PriorityExecutor(3, true);
}
