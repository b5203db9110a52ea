/*
 * Worker that sends the feedback title and content through QuestionActivity's dataManager, passing
 * the activity's handler for replies, then dismisses the progress dialog.
 */
package com.ralratra.client.ui.more;

import android.app.ProgressDialog;

/**
 * 提交问题线程
 *
 */
class QuestionSubmitRunnable implements Runnable {
	final QuestionActivity questionActivity;
	final String title;
	final String content;
	final ProgressDialog progressDialog;
	
	QuestionSubmitRunnable(QuestionActivity questionActivity, String title, String content, ProgressDialog progressDialog) {
		this.questionActivity = questionActivity;
		this.title = title;
		this.content = content;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
		questionActivity.dataManager.sendFeedback(title, content, questionActivity.handler);
		// Runs only after sendFeedback returns; if that call throws, the dialog stays on screen.
		progressDialog.dismiss();
	}
}
