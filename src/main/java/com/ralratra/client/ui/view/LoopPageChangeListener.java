package com.ralratra.client.ui.view;

import android.support.v4.view.ViewPager;

/**
 * LoopViewPager's own page listener: jumps without animation from an extra boundary page to the
 * real page it shows, and passes real positions on to the listener the caller set.
 */
class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

    private final LoopViewPager pager;
    private float previousOffset = -1;
    private float previousPosition = -1;
    /** Virtual position of the page last selected or scrolled. */
    private int virtualPosition = -1;

    LoopPageChangeListener(LoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        virtualPosition = position;
        int realPosition = pager.adapterWrapper.toRealPosition(position);
        if (previousPosition != realPosition) {
            previousPosition = realPosition;
            if (pager.userPageChangeListener != null) {
                pager.userPageChangeListener.onPageSelected(realPosition);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realPosition = position;
        LoopPagerAdapter adapter = pager.adapterWrapper;
        if (adapter != null) {
            realPosition = adapter.toRealPosition(position);
            if (positionOffset == 0 && previousOffset == 0
                    && (position == 0 || position == adapter.getCount() - 1)) {
                pager.setCurrentItem(realPosition, false);
            }
        }
        previousOffset = positionOffset;
        if (pager.userPageChangeListener != null) {
            if (adapter == null || realPosition != adapter.getRealCount() - 1) {
                pager.userPageChangeListener.onPageScrolled(realPosition, positionOffset,
                        positionOffsetPixels);
            } else if (positionOffset > .5) {
                pager.userPageChangeListener.onPageScrolled(0, 0, 0);
            } else {
                pager.userPageChangeListener.onPageScrolled(realPosition, 0, 0);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LoopPagerAdapter adapter = pager.adapterWrapper;
        if (adapter != null && virtualPosition >= 0) {
            int realPosition = adapter.toRealPosition(virtualPosition);
            if (state == ViewPager.SCROLL_STATE_IDLE
                    && (virtualPosition == 0 || virtualPosition == adapter.getCount() - 1)) {
                pager.setCurrentItem(realPosition, false);
            }
        }
        if (pager.userPageChangeListener != null) {
            pager.userPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
