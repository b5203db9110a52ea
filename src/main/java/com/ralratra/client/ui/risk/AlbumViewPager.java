/*
 * ViewPager that can suspend swiping and that holds the single-tap listener its AlbumPagerAdapter
 * attaches to each image. While it is locked it refuses to intercept touches, so drags reach the
 * child image view instead of turning pages.
 */
package com.ralratra.client.ui.risk;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AlbumViewPager extends ViewPager implements SwipeLock {

	private boolean swipeLocked = false;

	public static final String TAG = "AlbumViewPager";

	OnSingleTapListener singleTapListener;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public AlbumViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getPageIndicator() {
		AlbumPagerAdapter pagerAdapter = ((AlbumPagerAdapter) getAdapter());
		// Produces the indicator by removing the current page: the adapter deletes that page's
		// file and returns the new "current/total" text.
		return pagerAdapter.removePage(this.getCurrentItem());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// swipeLocked 时不拦截触摸事件,禁用 ViewPager 的滑动
		if (swipeLocked)
			return false;
		else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public void lockSwipe() {
		swipeLocked = true;
	}

	@Override
	public void unlockSwipe() {
		swipeLocked = false;
	}

	public void setOnSingleTapListener(OnSingleTapListener singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

}
