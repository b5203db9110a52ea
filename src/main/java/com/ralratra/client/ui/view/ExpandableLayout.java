package com.ralratra.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header: a tap on it shows or hides the other children
 * (hidden at first) and tells the listener the new state.
 */
public class ExpandableLayout extends LinearLayout implements View.OnClickListener {

	private boolean expanded;
	private ExpandListener listener;

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			getChildAt(0).setOnClickListener(this);
		}
		showContent(false);
	}

	@Override
	public void onClick(View v) {
		showContent(!expanded);
		if (listener != null) {
			listener.onExpandChanged(expanded);
		}
	}

	private void showContent(boolean expand) {
		expanded = expand;
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
		}
	}

	public void setmOnContentLayoutChangeListener(ExpandListener listener) {
		this.listener = listener;
	}
}
