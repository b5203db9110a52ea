package com.ralratra.client.ui.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 监听页面根布局的高度变化来判断软键盘的弹出与收起：
 * 布局比最高时矮了四分之一以上算键盘弹出，恢复后算键盘收起（输入完成）。
 */
public class CustomKeyboard implements ViewTreeObserver.OnGlobalLayoutListener {
	private final View layout;
	private final InputMethodManager imm;
	private InputEventListener inputCallback;
	private int maxHeight = 0;
	private boolean keyboardShown = false;

	public CustomKeyboard(View layout, InputMethodManager imm) {
		this.layout = layout;
		this.imm = imm;
		layout.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public void setInputCallback(InputEventListener inputCallback) {
		this.inputCallback = inputCallback;
	}

	@Override
	public void onGlobalLayout() {
		int height = layout.getHeight();
		if (height > maxHeight) {
			maxHeight = height;
		}
		// A shrink only counts as the soft keyboard while an input method is active.
		boolean shown = maxHeight - height > maxHeight / 4 && imm.isActive();
		if (shown == keyboardShown) {
			return;
		}
		keyboardShown = shown;
		if (!shown && inputCallback != null) {
			inputCallback.onInputComplete();
		}
	}
}
