package com.ralratra.client.ui.view;

import android.view.GestureDetector;

/**
 * Gesture listener of LoopViewPager's detector; it leaves every gesture to the pager.
 */
class LoopGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LoopViewPager pager;

    LoopGestureListener(LoopViewPager pager) {
        this.pager = pager;
    }
}
