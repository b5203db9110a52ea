package com.ralratra.client.ui.view;

/**
 * 软键盘状态回调，由 KeyboardLayout 调用：KeyboardLayout.KEYBOARD_STATE_SHOW (-3)、
 * KEYBOARD_STATE_HIDE (-2)、KEYBOARD_STATE_INIT (-1)。
 */
public interface OnDialogActionListener {
    void onDialogAction(int state);
}
