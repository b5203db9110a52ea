/*
 * A clickable text span for the intro screen that passes every click to the listener given at
 * construction, so the link's handling stays with the caller.
 */
package com.ralratra.client.ui.product;

import android.text.style.ClickableSpan;
import android.view.View;

class IntroClickSpan extends ClickableSpan implements View.OnClickListener {

    private final View.OnClickListener clickListener;
    final IntroActivity activity;

    public IntroClickSpan(IntroActivity introactivity, View.OnClickListener onclicklistener) {
        activity = introactivity;
        clickListener = onclicklistener;
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view);
    }
}
