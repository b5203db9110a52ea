package com.ralratra.client.ui.more;

/**
 * 清除日志线程
 *
 */
class LogClearRunnable implements Runnable {
	final ErrorReportActivity errorReportActivity;
	
	LogClearRunnable(ErrorReportActivity errorReportActivity) {
		this.errorReportActivity = errorReportActivity;
	}
	
	@Override
	public void run() {
		// Catches every Exception, so a failed clear only prints a stack trace.
		try {
			errorReportActivity.dataManager.clearNetworkTestLog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
