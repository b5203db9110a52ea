/*
 * Handles a tap on one carousel banner and acts only while HomeFragment reports auto-scroll is on.
 * It tracks an event with the banner title, then branches on the redirect type. "1" opens an
 * in-app screen by name, and "0" opens the banner URL in WebActivity with a Bundle of extras. Any
 * other value does nothing after the event is tracked.
 */
package com.ralratra.client.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.entities.CarouseListInfo;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.fragment.HomeFragment;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final CarouseListInfo info;

    BannerClickListener(BannerPagerAdapter adapter, CarouseListInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // When auto-scroll is off the tap is ignored entirely, and no event is tracked.
        if (HomeFragment.isAutoScroll()) {
            EventTracker.trackEventById(adapter.context, 280102,
                    info.getTitle());
            if ("1".equals(info.getRedirect_type())) {
                // 广告跳转到应用内界面
                Logger.logDebug("跳转---界面", info.getRedirect_page());
                ActivityNavigator.startActivityByName((Activity) adapter.context, info.getRedirect_page(), info.getTitle(), 3, false);
            } else if ("0".equals(info.getRedirect_type())) {
                // 广告用webview加载网页
                if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
                    // Without a network connection the toast is shown and WebActivity is never
                    // started.
                    ToastUtil.showToastResId(adapter.context, R.string.toast_message_net, Toast.LENGTH_SHORT);
                    return;
                }
                // The static reload flag on WebActivity is set to match the login state before
                // launch: true for a logged-in user, false otherwise.
                if (RalraTraApplication.getInstance().isLoggedIn()) {// 已经登录
                    WebActivity.setReloadPending(true);
                } else {
                    WebActivity.setReloadPending(false);
                }
                // The static page code is set before the activity starts, and the same value is
                // used for every banner web page.
                WebActivity.pageCode = "C202";
                Logger.logError("跳转---网址", info.getRedirect_url());

                Bundle bundle = new Bundle();
                bundle.putString("url", info.getRedirect_url());
                bundle.putString("title", info.getTitle());
                // The share flag is true only for the exact string "1"; null or any other value
                // gives false.
                bundle.putBoolean("share", "1".equals(info.getShare_visible()));
                // Share extras, including webViewType, are added only when sharing is visible.
                if ("1".equals(info.getShare_visible())) {
                    bundle.putInt("webViewType", WebActivity.TYPE_LOGIN_URL);
                    ShareMessage share = new ShareMessage(info.getTitle(), info.getShare_content());
                    share.setW_pic(info.getShare_mini_pic());
                    share.setDownURL(info.getShare_link());
                    bundle.putSerializable("sharemessage", share);
                    bundle.putBoolean("loginneed", "1".equals(info.getShare_is_need_login()));
                }
                ActivityNavigator.startActivityWithBundle((Activity) adapter.context, bundle, WebActivity.class, false);
            }
        }
    }
}
