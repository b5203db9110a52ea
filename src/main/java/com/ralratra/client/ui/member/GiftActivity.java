/*
 * Shows the member's gift list with pull-to-refresh. onCreate reads the "level" extra, installs an
 * empty adapter and starts a GiftLoadTask, which loads in the background and calls showGifts to
 * pick between the retry view, the empty-state view and the list. A header pull or a tap on the
 * no-network view starts another load. GiftHandler ends the header animation on message 0, and
 * onDestroy drops pending messages.
 */
package com.ralratra.client.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Gift;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.GiftAdapter;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;

import java.util.ArrayList;

public class GiftActivity extends BaseActivity implements View.OnClickListener,
		OnHeaderRefreshListener {
	
	private LinearLayout emptyLayout;
	private LinearLayout emptyRefreshLayout;
	private TextView levelText;
	PullToRefreshView refreshView;
	AppFlowController dataManager;
	/**
	 * GiftLoadTask.onPreExecute skips the progress dialog while this is true; it is static, so
	 * every instance of this screen shares it, and the no-network retry clears it.
	 */
	public static boolean suppressLoading = false;
	private ListView listView;
	private TextView titleView;
	private String level;
	private TextView noNetTouchView;
	private LinearLayout levelHintLayout;
	public static final int FIRST_PAGE = 0;
	/**
	 * GiftLoadTask hands this to the data manager, so load messages come back on the main thread
	 * to GiftHandler.
	 */
	Handler handler = new GiftHandler(this);
	
	// ListView条目点击监听
	private AdapterView.OnItemClickListener itemClickListener = new GiftItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_layout);
		dataManager = AppFlowController.getInstance(this);
		initViews();
		initData();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_gift);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_gift_no);
		emptyRefreshLayout = (LinearLayout) findViewById(R.id.ll_rerfesh_empty);
		titleView = (TextView) findViewById(R.id.tv_main_top_title);
		refreshView = (PullToRefreshView) findViewById(R.id.gift_refresh);
		levelText = (TextView) findViewById(R.id.ll_gift_is_level);
		noNetTouchView = (TextView) findViewById(R.id.refresh_nonet_touch);
		levelHintLayout = (LinearLayout) findViewById(R.id.ll_gift_is_level2);
	}

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		// Assumes the starting intent carried extras; the level is kept only to choose the
		// empty-state text in showGifts.
		level = bundle.getString("level");
		TextView text = (TextView) findViewById(R.id.tv_main_top_title);
		text.setText("我的礼品");
		ArrayList<Gift> list = new ArrayList<Gift>();
		listView.setAdapter(new GiftAdapter(this, list));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setIsFooterRefresh(false);
		noNetTouchView.setOnClickListener(this);
		loadGifts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh_nonet_touch:
			GiftActivity.suppressLoading = false;
			this.loadGifts();
			break;

		default:
			break;
		}
	}

	private void loadGifts() {
		(new GiftLoadTask(this, dataManager, handler)).execute();
	}

	/**
	 * Level "0" shows the member_3 text plus the extra hint layout; any other value, null
	 * included, shows member_2 and hides the hint.
	 */
	private void updateEmptyView(String type) {
		if ("0".equals(type)) {
			emptyLayout.setVisibility(View.VISIBLE);
			levelText.setVisibility(View.VISIBLE);
			levelText.setText(R.string.member_3);
			levelHintLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			levelText.setVisibility(View.VISIBLE);
			levelText.setText(R.string.member_2);
			levelHintLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 向UI层更新礼品数据信息
	 */
	void showGifts(ArrayList<Gift> gifts) {
		// Null means nothing was stored under "GiftResp" after loading, so only the retry view is
		// shown and the current adapter stays in place.
		if (gifts == null) {
			// 显示网络加载失败View
			emptyRefreshLayout.setVisibility(View.VISIBLE);
		} else {
			// 显示正常View
			emptyRefreshLayout.setVisibility(View.GONE);
			if (gifts.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				// An empty list keeps the list view visible but also shows the level-dependent
				// empty-state views.
				updateEmptyView(this.level);
				listView.setVisibility(View.VISIBLE);
			}
			GiftAdapter adapter = new GiftAdapter(this, gifts);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this.itemClickListener);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadGifts();
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

}
