package com.ralratra.client.ui.view;

/**
 * 输入框右侧“X”图标被点击时的回调，由 AutoCompleteClearEditText 调用；focused 为输入框当时是否有焦点。
 */
public interface OnRightXMarkClickListener {
    void clearOnEvent(boolean focused);
}
