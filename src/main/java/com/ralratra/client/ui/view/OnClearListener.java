package com.ralratra.client.ui.view;

/**
 * 输入框右侧清除图标被点击时的回调，由 AutoCompleteClearEditText 调用；isClear 为 true 时清空输入。
 */
public interface OnClearListener {
    void onClear(boolean isClear);
}
