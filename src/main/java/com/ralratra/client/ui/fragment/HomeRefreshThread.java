package com.ralratra.client.ui.fragment;

/**
 * Requests refreshed home data off the main thread and replies through the fragment's handler.
 */
class HomeRefreshThread extends Thread {
    final HomeFragment fragment;

    HomeRefreshThread(HomeFragment value) {
        super();
        fragment = value;
    }

    @Override
    public void run() {
        fragment.dataCache.loadCarousel(fragment.handler);
    }
}
