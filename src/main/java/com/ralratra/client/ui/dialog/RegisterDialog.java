/*
 * Notice dialog with a title, content and note text, a close icon and a confirm button, configured
 * through chained setters that return the same dialog. Only the single-context constructor sets
 * the layout and binds the views; the other two only call the superclass, so the setters depend on
 * the single-context one. Back press is ignored and outside touches do not cancel, so closing is
 * left to the button listeners or dismissIfShowing.
 */
package com.ralratra.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;

public class RegisterDialog extends Dialog {
	private ImageView closeButton;
	public TextView titleText;
	public TextView contentText;
	public TextView noteText;
	private Button confirmButton;
	public LinearLayout contentLayout;

	public RegisterDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public RegisterDialog(Context context, int theme) {
		super(context, theme);
	}

	public RegisterDialog(Context ctx) {
		super(ctx, R.style.add_dialog);
		setContentView(R.layout.dialog_register);
		
		this.setCanceledOnTouchOutside(false);
		
		// 退出
		closeButton = (ImageView) findViewById(R.id.close);
		titleText = (TextView) findViewById(R.id.tv_register_1);
		contentText = (TextView) findViewById(R.id.tv_register_2);
		noteText = (TextView) findViewById(R.id.tv_register_3);
		
		
		// 确定
		confirmButton = (Button) findViewById(R.id.bt_confirm);
		
		// Public, like the three text views, so callers can change them directly.
		contentLayout=(LinearLayout) findViewById(R.id.tv_register_bg1);
	}

	public RegisterDialog setTitle(String title) {
		titleText.setText(title);
		return this;
	}

	/**
	 * The CharSequence variant keeps styled text such as spans; setTitle takes a plain String.
	 */
	public RegisterDialog setTitleText(CharSequence title) {
		titleText.setText(title);
		return this;
	}

	public RegisterDialog setContent(String content) {
		contentText.setText(content);
		return this;
	}

	public RegisterDialog setContent(CharSequence content) {
		contentText.setText(content);
		return this;
	}

	public RegisterDialog setNote(String note) {
		noteText.setText(note);
		return this;
	}

	public RegisterDialog setNote(CharSequence content) {
		noteText.setText(content);
		return this;
	}

	/**
	 * Replaces any earlier listener; the button does not dismiss the dialog on its own.
	 */
	public RegisterDialog setConfirm(CharSequence text,
			View.OnClickListener clickListener) {
		confirmButton.setText(text);
		confirmButton.setOnClickListener(clickListener);
		return this;
	}

	/**
	 * resId names a string resource used as the button label.
	 */
	public RegisterDialog setConfirm(int resId,
			View.OnClickListener clickListener) {
		confirmButton.setText(resId);
		confirmButton.setOnClickListener(clickListener);
		return this;
	}

	public RegisterDialog setCloseListener(View.OnClickListener clickListener) {
		closeButton.setOnClickListener(clickListener);
		return this;
	}

	/**
	 * An empty override stops the back key from closing the dialog.
	 */
	@Override
	public void onBackPressed() {
		// 不可以选择系统返回
	}
	
	/**
	 * Dismisses only while visible, so a call on a hidden dialog does nothing.
	 */
	public void dismissIfShowing() {
		if (this != null) {
			if (isShowing()) {
        dismiss();
      }
		}
	}
}
