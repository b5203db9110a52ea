/*
 * A clickable text span for the particulars screen that forwards each click unchanged to the
 * supplied listener; that listener is called directly, so it must not be null.
 */
package com.ralratra.client.ui.product;

import android.text.style.ClickableSpan;
import android.view.View;

class ParticularsClickSpan extends ClickableSpan implements View.OnClickListener {

    private final View.OnClickListener clickListener;
	final ProductParticularsActivity activity;
    public ParticularsClickSpan(ProductParticularsActivity productparticularsactivity, View.OnClickListener onclicklistener) {

    	activity = productparticularsactivity;
        clickListener = onclicklistener;
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view);
    }
}
