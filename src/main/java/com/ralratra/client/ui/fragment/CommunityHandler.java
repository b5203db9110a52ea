/*
 * Applies the outcome of a community list load to the fragment. On success it reads CommunityData
 * from the app state's data store and clears the current list when the cached CommunityTitle
 * version differs from the new data's. It then appends and sorts the new items and writes the
 * merged list and title back to the application cache before refreshing the views. On failure it
 * only updates the empty view. Both paths hide the progress bar and complete both pull indicators.
 */
package com.ralratra.client.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.entities.CommunityData;
import com.ralratra.client.entities.CommunityList;
import com.ralratra.client.entities.CommunityTitle;

import java.util.Collections;

/**
 * 消息处理。
 *
 */
class CommunityHandler extends Handler {
	final CommunityFragment fragment;

	CommunityHandler(CommunityFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CommunityFragment.MSG_LOAD_SUCCESS:// 列表刷新/加载成功
            // 关闭进度条
			fragment.progressBar.setVisibility(View.GONE);
			// The data must be in the store before this message arrives; a null value would throw
			// at the addAll below, or at the version check when a title is cached.
			fragment.communityData = (CommunityData) fragment.appState.getDataStore().get("CommunityData");

			CommunityTitle cloCommunityTitle = RalraTraApplication.getInstance().getCommunityTitle();
            if (cloCommunityTitle != null) {
                // With no cached title or an equal version, new items are appended to the existing
                // ones with no duplicate check.
                if (!cloCommunityTitle.getVersion().equals(fragment.communityData.getVersion())) {
                    fragment.communities.clear();
                }
            }

			fragment.communities.addAll(fragment.communityData.getList());
			// The order comes from Community's own compareTo.
			Collections.sort(fragment.communities);

			RalraTraApplication.getInstance().setCommunityList(new CommunityList(fragment.communities));
			RalraTraApplication.getInstance().setCommunityTitle(new CommunityTitle(fragment.communityData));
			fragment.calculatorLayout.setVisibility(View.VISIBLE);
			fragment.lineText.setVisibility(View.VISIBLE);
            fragment.updateEmptyView();
			fragment.adapter.notifyDataSetChanged();
			// 刷新完毕
			fragment.refreshView.onHeaderRefreshComplete();
			fragment.refreshView.onFooterRefreshComplete();

			break;
		case CommunityFragment.MSG_LOAD_FAILED:// 列表刷新/加载失败
			fragment.progressBar.setVisibility(View.GONE);
			fragment.updateEmptyView();
			// 刷新完毕
			fragment.refreshView.onHeaderRefreshComplete();
			fragment.refreshView.onFooterRefreshComplete();
			break;
		}
	}
}
