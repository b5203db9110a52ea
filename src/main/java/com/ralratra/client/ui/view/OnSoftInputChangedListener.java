package com.ralratra.client.ui.view;

/**
 * 输入框右侧图标被点击时的回调，由 AutoCompleteClearEditText 调用；flag 为输入框当时是否有焦点，为 true 时可弹出软键盘。
 */
public interface OnSoftInputChangedListener {
    void onSoftInputChanged(boolean flag);
}
