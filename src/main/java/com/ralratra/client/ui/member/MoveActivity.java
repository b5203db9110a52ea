/*
 * Shows the activity centre list with swipe-to-refresh. loadMoves fills the list from the cached
 * "MoveData" entry, falls back to the application's list and caches it, or else shows the empty
 * view with a toast. A swipe starts MoveFetchThread. MoveHandler then reloads on message 10 or
 * shows an error on 11, stopping the spinner either way. Tapping an item clears its new flag and
 * opens a main tab or a WebActivity page.
 */
package com.ralratra.client.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Move;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.MoveAdapter;
import com.ralratra.client.ui.view.OnRefreshListener;
import com.ralratra.client.ui.view.SwipeRefreshLayout;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;

import java.util.ArrayList;

public class MoveActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnRefreshListener {
	
	AppFlowController dataManager;
	private ListView listView;
	private LinearLayout emptyLayout;
	private MoveAdapter adapter;
	SwipeRefreshLayout swipeRefresh;
	public static final int REQUEST_CODE_MOVE = 11;
	Handler handler = new MoveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.move_layout);
		dataManager = AppFlowController.getInstance(this);
		initViews();
		initData();
		// loadMoves only reads data already held in memory; in this class a network fetch starts
		// only from a swipe.
		loadMoves();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_move);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.move_refresh);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_product_empty);
	}

	private void initData() {
		TextView text = (TextView) findViewById(R.id.tv_main_top_title);
		text.setText("活动中心");
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setSpinnerColorResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		listView.setOnItemClickListener(this);
		// The scroll listener enables swipe refresh only while the first visible row's top is not
		// above the list's top edge.
		listView.setOnScrollListener(new MoveScrollListener(this));
	}

	/**
	 * Package-visible so MoveHandler can call it after a fetch. An empty list counts as missing,
	 * the same as null.
	 */
	final void loadMoves() {
		@SuppressWarnings("unchecked")
		ArrayList<Move> list = (ArrayList<Move>) dataManager.getDataStore()
				.get("MoveData");
		if (list != null && list.size() > 0) {
			showMoves(list);
		} else {
			RalraTraApplication app = RalraTraApplication.getInstance();
			ArrayList<Move> moveList = app.getMoveList();
			if (moveList != null && moveList.size() > 0) {
				dataManager.getDataStore().put(
						"MoveData", moveList);
				showMoves(moveList);
			} else {
				// Neither source has items, so the toast depends on whether a network is
				// available. The "MoveData" entry is removed, since it may hold an empty list, and
				// the empty view replaces the list.
				if (!NetworkUtil.isNetworkAvailable(this)) {
					ToastUtil.showToastResId(this, R.string.toast_message_net,
							Toast.LENGTH_SHORT);
				} else {
					ToastUtil.showToastResId(this,
							R.string.toast_message_nodata2, ToastUtil.LONG_MILLIS);
				}
				dataManager.getDataStore().remove(
						"MoveData");
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
	}

	private void showMoves(ArrayList<Move> obj) {
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		adapter = new MoveAdapter(this, obj);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	private void fetchMoves() {
		(new MoveFetchThread(this)).start();
	}

	/**
	 * Without a network, the spinner that onRefresh just started is stopped at once. Otherwise it
	 * stays on until MoveHandler receives message 10 or 11.
	 */
	private void refreshMoves() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToastResId(this, R.string.toast_message_net,
					Toast.LENGTH_SHORT);
			swipeRefresh.setRefreshing(false);
		} else {
			swipeRefresh.setRefreshing(true);
			fetchMoves();
		}
	}

	@Override
	public void onRefresh() {
		swipeRefresh.setRefreshing(true);
		refreshMoves();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Move move = (Move) parent.getAdapter().getItem(position);
		// A new item's flag is cleared both in the application-wide store by id and in the adapter
		// at that position, so the row updates without a reload.
		if (move.isNew()) {
			RalraTraApplication.getInstance().setMoveData(move.getId(),
					false);
			((MoveAdapter) parent.getAdapter()).setMoveNew(position, false);
		}
		if ("1".equals(move.getId())) {// id为"1"的活动跳转到原生主界面标签页，其他走H5
			ActivityNavigator.openMainWithTab(this, 1);
		} else {
			WebActivity.pageCode = "C201";
			/* activity进入webview的时候设置刷新标记 */
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				WebActivity.setReloadPending(true);
			} else {
				WebActivity.setReloadPending(false);
			}
			Bundle bundle = new Bundle();
			String title = "活动详情";
			// A non-empty keyword replaces the default title; the tracking label below falls back
			// the same way, using the item title instead.
			if (move.getKeyWord() != null
					&& !TextUtils.isEmpty(move.getKeyWord())) {
				title = move.getKeyWord();
			}
			bundle.putString("title", title);

			bundle.putString("url", move.getRedirectUrl());
			bundle.putBoolean("share", move.getShareVisible());
			if (move.getShareVisible()) { // 可以分享时，需要把分享信息封装到bean中
				// Only shareable items carry the login-URL web view type, a share message and the
				// login-required flag; other items pass just a title, a URL and share set to
				// false.
				bundle.putInt("webViewType", WebActivity.TYPE_LOGIN_URL);
				ShareMessage message = new ShareMessage(
						move.getTitle(), move.getShareContent());
				message.setW_pic(move.getShareMiniPic());
				message.setDownURL(move.getShareLink());
				bundle.putSerializable("sharemessage", message);
				bundle.putBoolean("loginneed", move.getShareIsNeedLogin());
			}
			Logger.logError("活动", move.getRedirectUrl());
			String label = "活动详情";
			if (move.getTitle() != null
					&& !TextUtils.isEmpty(move.getTitle())) {
				label = move.getTitle();
			}
			EventTracker.trackEventById(this, 290105, label);
			ActivityNavigator.startActivityWithBundle(this, bundle,
					WebActivity.class, false);
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

}
