/*
 * ClickableSpan that forwards each tap on its text to the listener it was given, so a plain
 * View.OnClickListener can handle the link.
 */
package com.ralratra.client.ui.more;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 介绍文字中可点击的片段，点击交给传入的监听器处理
 * 
 * 
 */
class YDYIntroClickableSpan extends ClickableSpan  implements View.OnClickListener{
	final YDYIntroActivity ydyIntroActivity;
	private final View.OnClickListener mListener;
	public YDYIntroClickableSpan(YDYIntroActivity ydyIntroActivity,View.OnClickListener listener) {
		this.ydyIntroActivity = ydyIntroActivity;
		mListener = listener;
	}

	@Override
	public void onClick(View widget) {
		// mListener must be non-null, since it is called without a check.
		mListener.onClick(widget);
	}
	
}
