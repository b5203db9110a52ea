/*
 * Background thread that calls fragment.dataCache.loadCarousel, passing along the fragment's
 * handler.
 */
package com.ralratra.client.ui.fragment;

class CarouselLoadThread extends Thread {
    final HomeFragment fragment;

    CarouselLoadThread(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dataCache.loadCarousel(fragment.handler);
    }
}
