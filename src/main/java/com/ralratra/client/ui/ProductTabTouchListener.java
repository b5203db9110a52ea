/*
 * Marks a tab button touch by setting the activity's tabTouched flag and returns false, so the
 * radio button still gets the touch.
 */
package com.ralratra.client.ui;

import android.view.MotionEvent;
import android.view.View;

class ProductTabTouchListener implements View.OnTouchListener {
    final MainFragmentActivity activity;

    ProductTabTouchListener(MainFragmentActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.tabTouched = true;
        return false;
    }
}
