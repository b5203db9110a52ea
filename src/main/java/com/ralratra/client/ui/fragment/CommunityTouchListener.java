/*
 * Consumes every touch while refreshView reports isShielding by returning true; otherwise returns
 * false so the list handles the event normally.
 */
package com.ralratra.client.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * xlv手势控制<br>
 * 在自动刷新时屏蔽掉所有的操作
 * 
 */
class CommunityTouchListener implements View.OnTouchListener {
	final CommunityFragment fragment;

	CommunityTouchListener(CommunityFragment f) {
		fragment = f;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (fragment.refreshView.isShielding()) {
			return true;
		}
		return false;
	}

}
