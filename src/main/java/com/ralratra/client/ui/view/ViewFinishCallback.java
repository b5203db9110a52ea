package com.ralratra.client.ui.view;

/**
 * CircleProgressBar的进度动画结束时回调
 */
public interface ViewFinishCallback {
	void checkIncomeStatus();
}
