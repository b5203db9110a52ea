/*
 * Background task that runs the network test through the ErrorReportActivity's dataManager; a
 * BusinessException only prints its stack trace and ends the task.
 */
package com.ralratra.client.ui.more;

import com.ralratra.common.exception.BusinessException;

/**
 * 网络测试线程
 *
 */
class NetworkTestRunnable implements Runnable {
	final ErrorReportActivity errorReportActivity;
	
	NetworkTestRunnable(ErrorReportActivity errorReportActivity) {
		this.errorReportActivity = errorReportActivity;
	}
	
	@Override
	public void run() {
		try {
			errorReportActivity.dataManager.runNetworkTest();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
	}
}
