package com.ralratra.client.ui.view;

/**
 * 下拉刷新监听：SwipeRefreshLayout 被下拉到位时回调
 */
public interface OnRefreshListener {

	void onRefresh();
}
