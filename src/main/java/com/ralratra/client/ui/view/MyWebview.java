/*
 * Sorts each drag by its direction from the touch-down point and records the result in
 * interceptEnabled, while still passing every event on to the WebView.
 */
package com.ralratra.client.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public class MyWebview extends WebView {

	private ViewGroup parentView;
	/**
	 * True for mostly horizontal drags, false for mostly vertical ones and for actions other than
	 * down, up and move; package-visible so other code here can read it.
	 */
	boolean interceptEnabled = true;

	float touchStartX;
	float touchX;

	float touchStartY;
	float touchY;

	public MyWebview(Context context) {
		super(context);
	}

	public MyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParentView(ViewGroup parentView) {
		this.parentView = parentView;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			interceptEnabled = true;
			touchStartX = e.getX();
			touchStartY = e.getY();
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = e.getX();
			touchY = e.getY();
			// A drift of less than 10 px on the other axis decides the direction. A start at
			// (50,50) and a move to (80,55) sets true, and (52,90) sets false. A drift of 10 px or
			// more on both axes leaves the flag unchanged.
			if (touchX - touchStartX > 0 && Math.abs(touchY - touchStartY) < 10) {
				interceptEnabled = true;
			} else if (touchX - touchStartX < 0
					&& Math.abs(touchY - touchStartY) < 10) {
				interceptEnabled = true;
			} else if ((touchY - touchStartY > 0  && Math.abs(touchX
						- touchStartX) < 10)
					|| (touchY - touchStartY < 0 && Math.abs(touchX
							- touchStartX) < 10)) {
				interceptEnabled = false;
				break;
			}
			break;
		default:
			interceptEnabled = false;
			break;
		}
		return super.onTouchEvent(e);
	}
}
