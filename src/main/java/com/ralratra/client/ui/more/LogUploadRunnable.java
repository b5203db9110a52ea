/*
 * Background task that uploads the network test log through the ErrorReportActivity's dataManager;
 * a BusinessException only prints its stack trace and ends the task.
 */
package com.ralratra.client.ui.more;

import com.ralratra.common.exception.BusinessException;

/**
 * 上传日志线程
 *
 */
class LogUploadRunnable implements Runnable {
	final ErrorReportActivity errorReportActivity;
	
	LogUploadRunnable(ErrorReportActivity errorReportActivity) {
		this.errorReportActivity = errorReportActivity;
	}
	
	@Override
	public void run() {
		try {
			errorReportActivity.dataManager.uploadNetworkTestLog();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
	}
}
