/*
 * Receives refresh results on the looper of the thread that created it (MessageActivity builds it
 * as a field) and updates that activity's list and empty-state panels. A what of 0 reads the
 * response list from the data store under "MessageResp", then merges, marks, sorts and shows it.
 * Codes 101 and 1010 only toggle the panels. Every case ends both pull-to-refresh animations.
 */
package com.ralratra.client.ui.message;

import android.os.Handler;
import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.entities.Message;
import com.ralratra.client.entities.MessageList;
import com.ralratra.common.net.NetworkUtil;

import java.util.Collections;
import java.util.List;

class MessageHandler extends Handler {
    final MessageActivity activity;

    MessageHandler(final MessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final android.os.Message msg) {
        switch (msg.what) {
            case 0: // 刷新消息成功
                // This is an unchecked cast: the store entry must be a non-null List<Message>, or
                // isEmpty below throws.
                activity.responseMessages = (List<Message>) activity.dataStore.getDataStore().get("MessageResp");

                // The panels here depend only on this response, and on connectivity when it is
                // empty, not on messages already shown.
                if (!activity.responseMessages.isEmpty()) {
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.emptyNetLayout.setVisibility(View.GONE);
                } else {
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        activity.emptyNetLayout.setVisibility(View.VISIBLE);
                        activity.emptyLayout.setVisibility(View.GONE);
                    } else {
                        activity.emptyNetLayout.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }

                // The order matters. The merge stores the merged list, applyReadStatus reapplies
                // saved read flags and stores it again, and only then is the app-wide list sorted
                // and handed to the adapter.
                activity.mergeMessages(activity.responseMessages, activity.messages);
                activity.applyReadStatus(activity.messages);
                MessageList msgList = RalraTraApplication.getInstance().getMessageList();
                Collections.sort(msgList.getList());
                activity.adapter.setMessages(msgList.getList());
                activity.adapter.notifyDataSetChanged();
                activity.refreshView.onHeaderRefreshComplete();
                activity.refreshView.onFooterRefreshComplete();
                break;
            case 101: // 刷新消息无结果
                MessageList ul = RalraTraApplication.getInstance().getMessageList();

                // With no cached list, connectivity picks the panel. With a cached list, an empty
                // one shows the empty panel and a non-empty one hides both.
                if (ul == null) {
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        activity.emptyNetLayout.setVisibility(View.VISIBLE);
                        activity.emptyLayout.setVisibility(View.GONE);
                    } else {
                        activity.emptyNetLayout.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ul.getList().isEmpty()) {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.emptyNetLayout.setVisibility(View.GONE);
                    } else {
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.emptyNetLayout.setVisibility(View.GONE);
                    }
                }
                activity.refreshView.onHeaderRefreshComplete();
                activity.refreshView.onFooterRefreshComplete();

                break;
            case 1010: // 刷新消息失败
                MessageList uls = RalraTraApplication.getInstance().getMessageList();
                // On failure, a missing or empty cache shows the no-network panel whatever the
                // actual connectivity; a non-empty cache hides both panels so that cached messages
                // stay visible.
                if (uls == null) {
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.emptyNetLayout.setVisibility(View.VISIBLE);
                } else {
                    if (uls.getList().isEmpty()) {
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.emptyNetLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.emptyNetLayout.setVisibility(View.GONE);
                    }
                }
                activity.refreshView.onHeaderRefreshComplete();
                activity.refreshView.onFooterRefreshComplete();
                break;
            default: // 无结果
                // Any other code only stops the animations.
                activity.refreshView.onHeaderRefreshComplete();
                activity.refreshView.onFooterRefreshComplete();
                break;
        }
    }
}
