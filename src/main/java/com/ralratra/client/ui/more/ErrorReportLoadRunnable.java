package com.ralratra.client.ui.more;

/**
 * 错误上报加载线程
 *
 */
class ErrorReportLoadRunnable implements Runnable {
	final ErrorReportActivity errorReportActivity;
	
	ErrorReportLoadRunnable(ErrorReportActivity errorReportActivity) {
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
