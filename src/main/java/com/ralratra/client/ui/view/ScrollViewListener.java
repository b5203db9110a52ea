package com.ralratra.client.ui.view;

/**
 * ObservableScrollView 滚动位置变化的回调。
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
