package com.ralratra.client.ui.more;

import com.ralratra.common.exception.BusinessException;

/**
 * 错误上报重试线程
 *
 */
class ErrorReportRetryRunnable implements Runnable {
	final ErrorReportActivity errorReportActivity;
	
	ErrorReportRetryRunnable(ErrorReportActivity errorReportActivity) {
		this.errorReportActivity = errorReportActivity;
	}
	
	@Override
	public void run() {
		// Runs off the main thread. A BusinessException is only printed, and the user is not told.
		try {
			errorReportActivity.dataManager.uploadNetworkTestLog();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
	}
}
