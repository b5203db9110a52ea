/*
 * Shows member gifts with pull-to-refresh under a header that changes with the member level.
 * onCreate fills the header from the "level" extra, and every onResume starts a MemberLoadTask,
 * which fills the list through this class's package-visible fields. MemberHandler opens gift
 * details on message 1 and ends the header refresh on message 0. onDestroy clears its pending
 * messages.
 */
package com.ralratra.client.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.common.util.ActivityNavigator;

public class MemberActivity extends BaseActivity implements View.OnClickListener,
		OnHeaderRefreshListener {
	
	private LinearLayout vipLayout;
	LinearLayout emptyLayout;
	private LinearLayout nonVipLayout;
	private TextView nameView;
	private TextView goView;
	private View headerView;
	PullToRefreshView refreshView;
	AppFlowController dataManager;
	/**
	 * MemberLoadTask skips the progress dialog while this is true; it is static and shared by all
	 * instances, and the no-network retry clears it.
	 */
	public static boolean suppressLoading = false;
	ListView listView;
	private TextView titleView;
	private TextView noNetTouchView;
	String level;
	public static final int TYPE_ALL = 0;
	public static final int TYPE_VIP = 1;

	/**
	 * Both the data manager and MemberAdapter rows receive this, so loads and row actions post to
	 * MemberHandler on the main thread.
	 */
	Handler handler = new MemberHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new MemberItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_layout);
		dataManager = AppFlowController.getInstance(this);
		initViews();
		initData();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_member);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.member_layout_head, null);
		vipLayout = (LinearLayout) headerView.findViewById(R.id.ll_member_vip);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_rerfesh_empty);
		nonVipLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_member_vip_no);
		goView = (TextView) headerView.findViewById(R.id.tv_member_go);
		nameView = (TextView) headerView.findViewById(R.id.tv_member_name);
		refreshView = (PullToRefreshView) findViewById(R.id.member_refresh);
		titleView = (TextView) findViewById(R.id.tv_main_top_title);
		noNetTouchView = (TextView) findViewById(R.id.refresh_nonet_touch);
	}

	private void initData() {
		TextView text = (TextView) findViewById(R.id.tv_main_top_title);
		text.setText("会员好礼");
		Bundle bundle = this.getIntent().getExtras();
		level = bundle.getString("level");
		updateVipState(level);
		goView.setOnClickListener(this);
		// Adding a header shifts list positions by one; the adapter that the ListView wraps around
		// this one returns null as the header's item, which MemberItemClickListener checks for.
		listView.addHeaderView(headerView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setIsFooterRefresh(false);
		noNetTouchView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume rather than onCreate refreshes the list each time the screen comes
		// back to the foreground, including the first time.
		loadMembers();
	}

	private void updateVipState(String type) {
		// Level "000" shows the non-VIP block. Any other value, null included, shows the VIP block
		// and greets the user by the name in "loginData" when that entry exists.
		if ("000".equals(type)) {
			vipLayout.setVisibility(View.GONE);
			nonVipLayout.setVisibility(View.VISIBLE);
		} else {
			LoginData data = (LoginData) dataManager.getDataStore()
					.get("loginData");
			if (data != null) {
				nameView.setText("尊敬的会员  " + data.getName());
			}
			vipLayout.setVisibility(View.VISIBLE);
			nonVipLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_top_right:
			ActivityNavigator.startActivity(this, MemberExplainActivity.class);
			break;
		case R.id.tv_member_go:
			// Switches to tab 1 of the main screen, then asks ActivityStack to finish this screen
			// by class.
			ActivityNavigator.openMainWithTab(this, 1);
			ActivityStack.getInstance().finishActivityByClass(MemberActivity.class);
			break;
		case R.id.refresh_nonet_touch:
			MemberActivity.suppressLoading = false;
			this.loadMembers();
			break;
		default:
			break;
		}
	}

	private void loadMembers() {
		(new MemberLoadTask(this, dataManager, handler)).execute();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadMembers();
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

}
