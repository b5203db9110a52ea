package com.ralratra.client.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * 右侧带清除图标（X）的输入框。图标由 setClearIconVisible 显示或隐藏，有焦点时随输入内容自动显示；
 * 点击图标时把输入框是否有焦点交给 setOnRightXMarkClickListener 设置的回调，由回调决定如何处理。
 */
public class AutoCompleteClearEditText extends AutoCompleteTextView {

    private Drawable clearDrawable;
    private OnRightXMarkClickListener rightXMarkClickListener;
    private OnClearListener clearListener;
    private OnSoftInputChangedListener softInputChangedListener;

    public AutoCompleteClearEditText(Context context) {
        super(context);
        init();
    }

    public AutoCompleteClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoCompleteClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    public void setOnRightXMarkClickListener(OnRightXMarkClickListener listener) {
        this.rightXMarkClickListener = listener;
    }

    public void setOnRightXMarkClickListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    public void setOnRightXMarkClickListener(OnSoftInputChangedListener listener) {
        this.softInputChangedListener = listener;
    }

    /**
     * 显示或隐藏右侧清除图标，左、上、下的图标保持不变。
     */
    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (clearDrawable != null && hasFocus()) {
            setClearIconVisible(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 触点落在右侧图标范围内即视为点击了清除图标
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                boolean focused = hasFocus();
                if (rightXMarkClickListener != null) {
                    rightXMarkClickListener.clearOnEvent(focused);
                }
                if (clearListener != null) {
                    clearListener.onClear(focused);
                }
                if (softInputChangedListener != null) {
                    softInputChangedListener.onSoftInputChanged(focused);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
