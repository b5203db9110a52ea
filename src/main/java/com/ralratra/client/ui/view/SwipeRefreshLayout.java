package com.ralratra.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新布局：包住一个列表，下拉时转圈并通知 OnRefreshListener
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

	public SwipeRefreshLayout(Context context) {
		super(context);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置转圈的颜色（颜色资源id）
	 */
	public void setSpinnerColorResources(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
		setColorSchemeResources(colorRes1, colorRes2, colorRes3, colorRes4);
	}

	public void setOnRefreshListener(final com.ralratra.client.ui.view.OnRefreshListener listener) {
		super.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}
		});
	}
}
