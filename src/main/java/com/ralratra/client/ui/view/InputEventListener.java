package com.ralratra.client.ui.view;

/**
 * 输入事件回调：输入完成（键盘收起）或取消
 */
public interface InputEventListener {

	void onInputComplete();

	void onInputCancel();
}
