package com.ralratra.common.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 控件显示/隐藏的渐变动画
 */
public class ViewHelper {

	/**
	 * 渐隐(hide为true)或渐显控件，动画结束后控件保持隐藏或显示。
	 */
	public static void animateView(View view, long duration, boolean hide) {
		AlphaAnimation animation = hide ? new AlphaAnimation(1.0f, 0.0f) : new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(duration);
		view.startAnimation(animation);
		view.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	/**
	 * 渐隐并隐藏控件
	 */
	public static void hideView(View view) {
		animateView(view, 300L, true);
	}
}
