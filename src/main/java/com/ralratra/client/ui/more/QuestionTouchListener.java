/*
 * Touch listener that records event 300911 when a gesture starts, then returns false so the view
 * still handles the touch itself.
 */
package com.ralratra.client.ui.more;

import android.view.MotionEvent;
import android.view.View;

import com.ralratra.common.util.EventTracker;

/**
 * 问题反馈触摸监听器
 *
 */
class QuestionTouchListener implements View.OnTouchListener {
	final QuestionActivity questionActivity;
	
	QuestionTouchListener(QuestionActivity questionActivity) {
		this.questionActivity = questionActivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN is counted, so a gesture with moves and an up logs one event.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			EventTracker.trackEventById( questionActivity,  300911, "");
		}
		return false;
	}
}
