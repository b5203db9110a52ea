/*
 * Runnable that advances the banner page index of a HomeFragment by one, wrapping to the first
 * page after the last page the pager adapter reports, and then sends message 5 to that fragment's
 * handler.
 */
package com.ralratra.client.ui.fragment;

class BannerRotateTask implements Runnable {
    final HomeFragment fragment;

    BannerRotateTask(HomeFragment hf) {
        this.fragment = hf;
    }

    @Override
    public void run() {
        fragment.currentPage = (fragment.currentPage + 1) %
                fragment.bannerPager.getAdapter().getCount();
        fragment.handler.sendEmptyMessage(5);
    }
}
