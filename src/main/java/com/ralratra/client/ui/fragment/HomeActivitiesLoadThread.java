/*
 * Background thread that calls fragment.dataCache.loadActivities, passing along the fragment's
 * handler.
 */
package com.ralratra.client.ui.fragment;

class HomeActivitiesLoadThread extends Thread {
    final HomeFragment fragment;

    HomeActivitiesLoadThread(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dataCache.loadActivities(fragment.handler);
    }
}
