package com.ralratra.client.ui.view;

/**
 * 下拉刷新（头部）回调，由 PullToRefreshView 在头部进入刷新状态时调用。
 */
public interface OnHeaderRefreshListener {
    void onHeaderRefresh(PullToRefreshView view);
}
