package com.ralratra.client.ui.view;

/**
 * 上拉加载（底部）回调，由 PullToRefreshView 在底部进入刷新状态时调用。
 */
public interface OnFooterRefreshListener {
    void onFooterRefresh(PullToRefreshView view);
}
