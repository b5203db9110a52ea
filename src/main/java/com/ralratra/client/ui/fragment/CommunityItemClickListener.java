/*
 * Opens the tapped community article in WebActivity. It logs two tracking events and stores the
 * item's forward URL in the app state's data store under "homeSlideUrl". The bundle carries the
 * same URL plus a fixed title, the Community object, a share flag and TYPE_COMMUNITY.
 */
package com.ralratra.client.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

class CommunityItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityFragment fragment;

    CommunityItemClickListener(CommunityFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long arg3) {
        EventTracker.trackEventCode(fragment.getActivity(), position);
        // position indexes fragment.communities directly, so the list's rows must line up
        // one-to-one with that list.
        fragment.appState.getDataStore().put(
                "homeSlideUrl",
                fragment.communities.get(position).getForwardUrl());
        EventTracker.trackEventById(fragment.getActivity(), 280402,
                fragment.communities.get(position).getTitle());
        // 跳转到新的Activity来显示新闻的内容
        Bundle b = new Bundle();
        b.putString("homeSlideUrl",
                fragment.communities.get(position).getForwardUrl());
        b.putString("title", "理财知识详情");
        b.putSerializable("obj.community", fragment.communities.get(position));
        // Sharing is enabled only when getIsShare() is exactly "1"; null or any other value gives
        // false.
        b.putBoolean("share",
                "1".equals(fragment.communities.get(position).getIsShare()));
        b.putInt(
                "webViewType",
                WebActivity.TYPE_COMMUNITY);
        ActivityNavigator.startActivityWithBundle(fragment.context, b,
                WebActivity.class, false);
    }
}
