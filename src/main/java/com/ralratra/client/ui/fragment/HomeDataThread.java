package com.ralratra.client.ui.fragment;

/**
 * Fetches home data off the main thread; the results come back through the fragment's handler.
 */
class HomeDataThread extends Thread {
    final HomeFragment fragment;

    HomeDataThread(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dataCache.loadActivities(fragment.handler);
    }
}
