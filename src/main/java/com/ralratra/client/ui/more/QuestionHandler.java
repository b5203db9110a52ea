/*
 * Handler for QuestionActivity: message 110 opens an IssueReplyDialog and records event 300913;
 * every other what value is ignored.
 */
package com.ralratra.client.ui.more;

import android.os.Handler;
import android.os.Message;

import com.ralratra.client.ui.dialog.IssueReplyDialog;
import com.ralratra.common.util.EventTracker;

/**
 * 问题反馈Handler
 *
 */
class QuestionHandler extends Handler {
	final QuestionActivity questionActivity;
	
	QuestionHandler(QuestionActivity questionActivity) {
		this.questionActivity = questionActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 110:
			// A new dialog is built for each message, so two 110 messages show two dialogs.
			IssueReplyDialog replyDialog = new IssueReplyDialog(questionActivity);
			replyDialog.show();
			EventTracker.trackEventById( questionActivity,  300913, "");
			break;
		default:
			break;
		}
	}
}
