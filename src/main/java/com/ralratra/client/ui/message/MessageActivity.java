/*
 * Shows the message centre list and fills it from the app-wide cached MessageList and from
 * background refreshes. It also lets the user mark every message read. Each refresh runs on a new
 * thread through RefreshRunnable, and the results come back through MessageHandler on the main
 * thread. The handler merges them into messages, reapplies read status and rebinds the adapter.
 * The app-wide MessageList is the shared state: each list-changing method here replaces it with a
 * new MessageList wrapping the current list, and isAllRead and getLatestReleaseTime read it back.
 */
package com.ralratra.client.ui.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Message;
import com.ralratra.client.entities.MessageList;
import com.ralratra.client.entities.PullMsgRefresh;
import com.ralratra.client.entities.SetMessage;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.MessageAdapter;
import com.ralratra.client.ui.view.OnFooterRefreshListener;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MessageActivity extends BaseActivity implements View.OnClickListener, OnFooterRefreshListener,
        OnHeaderRefreshListener{

    private ImageButton backButton;
    private TextView titleView;
    private Button markAllReadButton;
    private ListView messageList;
    RelativeLayout emptyLayout;
    LinearLayout emptyNetLayout;

    MessageAdapter adapter;
    PullToRefreshView refreshView;
    AppFlowController dataStore;
    List<Message> responseMessages = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    /**
     * A single request object is reused for every refresh, and each refresh overwrites all four of
     * its fields before starting a thread.
     */
    private PullMsgRefresh refreshRequest = new PullMsgRefresh();
    /**
     * RefreshRunnable reads this when its thread runs, and the data store receives it with the
     * request.
     */
    boolean isHeaderRefresh = true; // 设置是否头部刷新

    /* 处理回调通知 */
    Handler handler = new MessageHandler(this);

    /**
     * 消息条目点击事件.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_list);

        // This has to be set before setupViews, because setupViews calls onFooterRefresh, which
        // starts a thread that uses dataStore.
        this.dataStore = AppFlowController.getInstance(this);
        bindViews();
        setupViews();
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.main_top_left);
        titleView = (TextView) findViewById(R.id.tv_main_top_title);
        markAllReadButton = (Button) findViewById(R.id.main_top_right);
        refreshView = (PullToRefreshView) findViewById(R.id.ms_pull_refresh_community);
        messageList = (ListView) findViewById(R.id.ms_community);
        emptyLayout = (RelativeLayout) findViewById(R.id.ms_empty);
        emptyNetLayout = (LinearLayout) findViewById(R.id.ms_empty1);
    }

    private void setupViews() {
        titleView.setText("消息中心");
        markAllReadButton.setVisibility(View.VISIBLE);
        markAllReadButton.setText("全部已读");

        backButton.setOnClickListener(this);
        markAllReadButton.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
        }

        // 获取消息列表
        MessageList cachedList = RalraTraApplication.getInstance().getMessageList();
        // With a cached list, messages comes from the cache, saved read flags are applied, and
        // then the list is read back from the cache and sorted in Message's own order.
        if (cachedList != null) {
            messages = cachedList.getList();
            applyReadStatus(messages);
            messages = RalraTraApplication.getInstance().getMessageList().getList();
            Collections.sort(messages);
        } else {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                this.emptyNetLayout.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.GONE);
            } else {
                this.emptyNetLayout.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // The first load goes through onFooterRefresh, which sets isHeaderRefresh to false; the
        // next line sets it back to true once the thread has started.
        onFooterRefresh(refreshView);
        isHeaderRefresh = true;
        adapter = new MessageAdapter(this, messages);
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(itemClickListener);

        emptyNetLayout.setOnClickListener(this);
    }

    private void startRefresh(final PullMsgRefresh refreshRequest) {
        new Thread(new RefreshRunnable(this, refreshRequest)).start();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                setResult(RESULT_OK);
                finish();
                ActivityNavigator.applySlideRightTransition(this);
                EventTracker.trackEventById(this, 290303, "");
                break;
            case R.id.main_top_right:
                // 全部已读
                EventTracker.trackEventById(this, 290302, "");
                // Both the empty case and the all-read case show the same toast; isAllRead checks
                // the app-wide list, not messages.
                if (messages.isEmpty()) {
                    ToastUtil.showToast(this, "没有未读消息", ToastUtil.duration);
                } else if (isAllRead()) {
                    ToastUtil.showToast(this, "没有未读消息", ToastUtil.duration);
                }else{
                    // 标记全部已读
                    markAllRead(messages);
                    // The adapter is rebound to the app-wide list that markAllRead has just
                    // stored.
                    MessageList ml = RalraTraApplication.getInstance().getMessageList();
                    adapter.setMessages(ml.getList());
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast(this, "已全部设置为已读", ToastUtil.duration);
                }
                break;
            // The no-network panel works as a retry: offline it only shows a toast, and online it
            // starts the same footer refresh as the first load.
            case R.id.ms_empty1:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast(this, "当前无网络，请联网后重试", Toast.LENGTH_SHORT);
                } else {
                    onFooterRefresh(refreshView);
                }
                break;
        }
    }

    /*
     * 获取响应消息并合并
     */
    final void mergeMessages(final List<Message> responseMsgs, final List<Message> oldMsgs) {
        // Replaces entries by id. Every entry of oldMsgs whose id equals the id of any response
        // entry is removed, and then all response entries are appended. Example: old ids [1,2,3]
        // and response ids [3,4] give [1,2,3',4], where 3' is the response copy. oldMsgs is
        // changed in place and then stored app-wide; ids on oldMsgs must be non-null.
        List<Message> duplicates = new ArrayList<>();
        // 去重
        for (final Message responseMsg : oldMsgs) {
            for (final Message oldMessage : responseMsgs) {
                if (responseMsg.getId().equals(oldMessage.getId())) {
                    duplicates.add(responseMsg);
                }
            }
        }
        // 移除重复项
        oldMsgs.removeAll(duplicates);
        // 合并消息
        oldMsgs.addAll(responseMsgs);

        RalraTraApplication.getInstance().setMessageList(new MessageList(oldMsgs));
    }

    /**
     * 标记所有消息为已读.
     *
     * @param msgs
     * 消息
     */
    private void markAllRead(final List<Message> msgs) {
        // Every message is flagged in place, and the list is then stored so that isAllRead and the
        // adapter see the change.
        for (final Message msg : msgs) {
            msg.setIsRead("1");
        }
        RalraTraApplication.getInstance().setMessageList(new MessageList(msgs));
    }

    /**
     * 获取已读消息.
     *
     * @param oldMsgs
     * 所有消息
     */
    void applyReadStatus(final List<Message> oldMsgs) {
        // A message is marked read when its id equals the id of any message in the saved settings;
        // all other messages keep their flag. The list is stored app-wide even when there are no
        // settings.
        SetMessage userSetsMsg = RalraTraApplication.getInstance().getMessageSettings();
        if (userSetsMsg != null) {
            Set<Message> userMsgs = userSetsMsg.getMsgs();
            for (final Message oldMsg : oldMsgs) {
                for (final Message userMsg : userMsgs) {
                    if (oldMsg.getId().equals(userMsg.getId())) {
                        oldMsg.setIsRead("1");
                    }
                }

            }
        }
        RalraTraApplication.getInstance().setMessageList(new MessageList(oldMsgs));
    }

    /**
     * 判断是否全部已读.
     *
     * @return true: 所有消息都已读
     */
    public static boolean isAllRead() {
        // Returns false at the first "0" flag. Any other value, null included, counts as read, and
        // a missing list counts as all read. Example: flags ["1", null, "0"] give false, while
        // ["1", null] give true.
        MessageList messageList = RalraTraApplication.getInstance().getMessageList();
        if (messageList != null) {
            for (final Message msg : messageList.getList()) {
                if ("0".equals(msg.getIsRead())) { // 有一条消息未读返回假
                    return false;
                } else if ("1".equals(msg.getIsRead())) {
                } // 继续循环
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * 获取最近一次的接受时间
     *
     * @return 返回时间
     */
    public static String getLatestReleaseTime() {
        // Uses the first entry of the app-wide list, so the result depends on that list's current
        // order; a missing or empty list gives "".
        MessageList messageList = RalraTraApplication.getInstance().getMessageList();
        if (messageList == null) {
            return "";
        }
        if (messageList.getList().isEmpty()) {
            return "";
        }
        return messageList.getList().get(0).getReleaseTime();
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) { // 下拉列表
        // A pull-down compares against the last shown message with toward "0", and a pull-up uses
        // the first message with toward "1". Both send an empty time when nothing is shown, and
        // both ask for 10 entries.
        refreshRequest.setCompareTime(messages.size() > 0 ? messages.get(messages.size() - 1).getReleaseTime() : "");
        refreshRequest.setInfoCount("10");
        refreshRequest.setToward("0");
        refreshRequest.setInfoType("");
        startRefresh(refreshRequest);
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view) { // 上拉列表
        isHeaderRefresh = false;
        refreshRequest.setCompareTime(messages.size() > 0 ? messages.get(0).getReleaseTime() : "");
        refreshRequest.setInfoCount("10");
        refreshRequest.setToward("1");
        refreshRequest.setInfoType("");
        startRefresh(refreshRequest);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops pending handler work so that queued results do not touch this activity's views
            // after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        EventTracker.trackEventById(this, 290303, "");
        super.onBackPressed();
    }
}
