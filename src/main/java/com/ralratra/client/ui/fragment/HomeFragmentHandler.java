/*
 * Applies home-screen updates to the fragment when messages reach this handler. handleMessage
 * dispatches on msg.what. Most codes end the pull-to-refresh header and show headLayout, then run
 * a follow-up update on the fragment. The other codes only refresh a counter, move the banner or
 * open product details. Codes 101 and 0 call toString on msg.obj, so senders of those codes must
 * attach an object.
 */
package com.ralratra.client.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.client.ui.message.MessageActivity;

class HomeFragmentHandler extends Handler {
    final HomeFragment fragment;

    HomeFragmentHandler(HomeFragment fragment) {
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // this must be created on the thread that owns the fragment's views.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 7, 3, 2, 1, 101 and 0 all end the header refresh and show headLayout. Codes 11, 5,
        // 10 and MSG_BUY touch only their own target.
        switch (msg.what) {
            case 11:
                fragment.refreshMoveCount();
                break;
            case 7:
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.headLayout.setVisibility(View.VISIBLE);
                fragment.loadDefaultCarousel();
                break;
            case 3:
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.headLayout.setVisibility(View.VISIBLE);
                fragment.loadCarousel();
                break;
            case 5:
                // The page comes from fragment.currentPage, read when the message is handled, not
                // carried in the message.
                fragment.bannerPager.setCurrentItem(fragment.currentPage);
                break;
            case 2:
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.headLayout.setVisibility(View.VISIBLE);
                fragment.bindServiceInfo();
                break;
            case 1:
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.headLayout.setVisibility(View.VISIBLE);
                break;
            case 10:
                fragment.updateMoveNum();
                break;
            case 101:
                // While any message is unread the circle is always shown; when all are read, it
                // is hidden only for "2601".
                if (MessageActivity.isAllRead()) {
                    if ("2601".equals(msg.obj.toString())) {
                        fragment.messageCircle.setVisibility(View.GONE);
                    }
                } else {
                    fragment.messageCircle.setVisibility(View.VISIBLE);
                }
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.headLayout.setVisibility(View.VISIBLE);
                break;

            case 0:
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.headLayout.setVisibility(View.VISIBLE);

                // An obj of "2" updates only the bar and "1" only the circle; any other value
                // updates both. A null obj throws on toString.
                if ("2".equals(msg.obj.toString())) {
                    fragment.updateMessageBar();
                } else if ("1".equals(msg.obj.toString())) {
                    fragment.updateMessageCircle();
                } else {
                    fragment.updateMessageBar();
                    fragment.updateMessageCircle();
                }
                break;

            case HomeFragment.MSG_BUY:
                fragment.openProductDetails();
                break;
            default:
                break;

        }
    }

}
