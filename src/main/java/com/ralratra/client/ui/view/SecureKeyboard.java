package com.ralratra.client.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 身份证号输入用的应用内数字键盘（0~9、X、删除），代替系统键盘。键盘贴在页面底部，按键直接写入绑定的输入框。
 */
public class SecureKeyboard {

    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"X", "0", "删除"}};

    private final EditText editText;
    private final LinearLayout keyboardView;

    public SecureKeyboard(Activity activity, Context context, EditText editText) {
        this.editText = editText;
        keyboardView = new LinearLayout(context);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.LTGRAY);
        for (String[] row : KEYS) {
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (String key : row) {
                Button keyButton = new Button(context);
                keyButton.setText(key);
                keyButton.setOnClickListener(new KeyClickListener(key));
                rowView.addView(keyButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            keyboardView.addView(rowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        keyboardView.setVisibility(View.GONE);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    private class KeyClickListener implements View.OnClickListener {
        private final String key;

        KeyClickListener(String key) {
            this.key = key;
        }

        @Override
        public void onClick(View v) {
            Editable text = editText.getText();
            int start = editText.getSelectionStart();
            if (start < 0) {
                start = text.length();
            }
            if ("删除".equals(key)) {
                if (start > 0) {
                    text.delete(start - 1, start);
                }
            } else {
                text.insert(start, key);
            }
        }
    }
}
