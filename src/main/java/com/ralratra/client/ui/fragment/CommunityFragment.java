/*
 * Shows a pull-to-refresh list of community articles above three entry tiles (save, education and
 * housing calculators), each with a red-dot marker. On creation it shows the list cached in the
 * application, then requests fresh data when the network is up and FormatUtils.isRefreshDue allows
 * it. Each request goes through requestData, which starts a thread running PullRefreshRunnable
 * with the shared PullRefresh holding an anchor item id and a direction. CommunityHandler then
 * merges the result into communities and refreshes the adapter. A tile's red dot is hidden once
 * its secure-storage key holds "true", which clicking the tile sets.
 */
package com.ralratra.client.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Community;
import com.ralratra.client.entities.CommunityData;
import com.ralratra.client.entities.CommunityList;
import com.ralratra.client.entities.PullRefresh;
import com.ralratra.client.ui.adapter.CommunityAdapter;
import com.ralratra.client.ui.community.CalculatorActivity;
import com.ralratra.client.ui.community.SaveActivity;
import com.ralratra.client.ui.view.OnFooterRefreshListener;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment implements View.OnClickListener,
		OnFooterRefreshListener, OnHeaderRefreshListener {

	public static final String TAG = "CommunityFragment";
	PullToRefreshView refreshView;
	ProgressBar progressBar;
	private View rootView;
	/**
	 * The handler is created with the fragment, so its messages run on the thread that constructed
	 * it, which is where CommunityHandler touches the views.
	 */
	Handler handler = new CommunityHandler(this);
	public static final int MSG_LOAD_SUCCESS = 0;
	public static final int MSG_LOAD_FAILED = 1;
    public static final String RED_POINT_FEED = "redPointCommunityFeed";
    public static final String RED_POINT_EDU = "redPointCommunityEdu";
    public static final String RED_POINT_HOUSE = "redPointCommunityHouse";
    public static final String CALCULATOR_KEY = "key.calculator";
    public static final String CALCULATOR_EDU = "calculator.edu";
    public static final String CALCULATOR_HOUSE = "calculator.house";

    /**
     * Static, so it is shared by every instance; while true, requestData skips the progress
     * dialog, and the empty-view click clears it before retrying.
     */
    public static boolean loading = false;

	Context context;
	private ListView listView;
    LinearLayout calculatorLayout;
    private RelativeLayout saveLayout;
    private RelativeLayout eduLayout;
    private RelativeLayout houseLayout;
    private LinearLayout emptyView;
    TextView lineText;

    private ImageView savePoint;
    private ImageView eduPoint;
    private ImageView housePoint;

	AppFlowController appState;
	CommunityAdapter adapter;
	CommunityData communityData;
	/**
	 * Shared with CommunityHandler, which appends to and sorts it, and with refresh and
	 * onFooterRefresh, which read its first and last ids as anchors.
	 */
	List<Community> communities = new ArrayList<Community>();
	private PullRefresh pullRefresh = new PullRefresh();
	/**
	 * Set by refresh: true for the header pull and the empty-view retry, false for the automatic
	 * load in initView.
	 */
	boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.community_fragment, container, false);
        appState = AppFlowController.getInstance(getActivity());
        context = getActivity();
        findViews();
        initView();
        return rootView;
    }

	/**
	 * 初始化控件
	 *
	 */
	private void findViews() {
		listView = (ListView) rootView.findViewById(R.id.lv_community);
        calculatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_community_calculator);
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_product_empty);
		lineText = (TextView) rootView.findViewById(R.id.tv_community_line);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_refresh_community);
		progressBar = (ProgressBar) rootView.findViewById(R.id.main_pb);
        savePoint = (ImageView) rootView.findViewById(R.id.iv_community_save_point);
        eduPoint = (ImageView) rootView.findViewById(R.id.iv_community_edu_point);
        housePoint = (ImageView) rootView.findViewById(R.id.iv_community_house_point);
        saveLayout = (RelativeLayout) rootView.findViewById(R.id.rl_community_save);
        eduLayout = (RelativeLayout) rootView.findViewById(R.id.rl_community_edu);
        houseLayout = (RelativeLayout) rootView.findViewById(R.id.rl_community_house);
	}

	/**
	 * 初始化控件
	 *
	 */
	private void initView() {
        // 判断小红点是否出现(收理财,计算器)
        updateRedPoint(RED_POINT_FEED);
        updateRedPoint(RED_POINT_EDU);
        updateRedPoint(RED_POINT_HOUSE);

		// Reuses the shared top bar: the left button is hidden and the title text is set.
		rootView.findViewById(R.id.main_top_left).setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.tv_main_top_title)).setText("理财圈");

        saveLayout.setOnClickListener(this);
        eduLayout.setOnClickListener(this);
        houseLayout.setOnClickListener(this);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

        emptyView.setOnClickListener(this);

		// A null cache leaves communities as the empty list created with the field.
		CommunityList cl = RalraTraApplication.getInstance()
				.getCommunityList();
		if (null != cl) {
			communities = cl.getList();
		}
		// Without a network no request is made; the toast appears, and the empty view shows only
		// if the cache supplied no items.
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			ToastUtil.showToastResId(getActivity(), R.string.toast_message_net, Toast.LENGTH_SHORT);
            updateEmptyView();
        } else {
			// 2 * 60 * 1000 is 120000 ms; the automatic refresh runs only when isRefreshDue
			// returns true for this TAG with that interval, otherwise only the cached list is
			// shown.
			if (FormatUtils.isRefreshDue(TAG, 2 * 60 * 1000)) {
				progressBar.setVisibility(View.VISIBLE);
				this.refresh(false);
			}
		}
		// The adapter is built after communities may have been swapped for the cached list, so it
		// receives that list rather than the initial empty one.
		adapter = new CommunityAdapter(getActivity(), communities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnTouchListener(touchListener);
	}

    /**
     * The empty view doubles as a retry button, handled in onClick.
     */
    final void updateEmptyView() {
        if (communities.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private View.OnTouchListener touchListener = new CommunityTouchListener(this); // xlv阻止事件冒泡

	private AdapterView.OnItemClickListener itemClickListener = new CommunityItemClickListener(
			this); // 给列表设置单击事件

	/**
	 * 数据请求
	 */
	private void requestData(final PullRefresh pull) {

		// 弹出加载对话框
		if (!loading && !refreshView.isShielding()) {
			// The dialog is skipped while loading is set or the refresh view is shielding; when
			// shown, it replaces the inline progress bar so only one indicator is visible.
			ProgressDialogUtil.showProgressDialog(getActivity(), "获取数据中...",
					true);
			progressBar.setVisibility(View.GONE);
		}

		// A new thread is started on every call, whether or not the dialog was shown.
		new Thread(new PullRefreshRunnable(this, pull)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            // Each tile logs an event, stores "true" under its red-dot key, hides the dot through
            // updateRedPoint and then opens its screen; the education and housing tiles share
            // CalculatorActivity and differ only in the CALCULATOR_KEY value in the bundle.
            case R.id.rl_community_edu: {
                EventTracker.trackEventByName(context, getString(R.string.community_edu));
                RalraTraApplication.getInstance().setSecureValue(RED_POINT_EDU, "true");
                updateRedPoint(RED_POINT_EDU);
                Bundle bundle = new Bundle();
                bundle.putString(CALCULATOR_KEY, CALCULATOR_EDU);
                ActivityNavigator.startActivityWithBundle(getActivity(), bundle, CalculatorActivity.class, false);
                break;
            }
            case R.id.rl_community_house: {
                EventTracker.trackEventByName(context, getString(R.string.community_house));
                RalraTraApplication.getInstance().setSecureValue(RED_POINT_HOUSE, "true");
                updateRedPoint(RED_POINT_HOUSE);
                Bundle bundle = new Bundle();
                bundle.putString(CALCULATOR_KEY, CALCULATOR_HOUSE);
                ActivityNavigator.startActivityWithBundle(getActivity(), bundle, CalculatorActivity.class, false);
                break;
            }
            case R.id.rl_community_save:
                EventTracker.trackEventByName(context, getString(R.string.community_save));
                RalraTraApplication.getInstance().setSecureValue(RED_POINT_FEED, "true");
                updateRedPoint(RED_POINT_FEED);
                ActivityNavigator.startActivity(getActivity(), SaveActivity.class);
                break;
            case R.id.ll_product_empty:
                // loading is cleared first so requestData shows the progress dialog for this
                // retry, unless the refresh view is shielding.
                loading = false;
                this.refresh(true);
                break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
        EventTracker.trackEventById(context, 280408, "");
		// The pull header already shows progress, so the inline progress bar is hidden.
		progressBar.setVisibility(View.GONE);
		this.refresh(true);
	}

	/**
	 * A refresh takes the first item's id as anchor with direction "1", or "-1" for an empty list;
	 * for items with ids "9" then "5" this sends "9", while onFooterRefresh sends "5" with
	 * direction "0".
	 */
	private void refresh(Boolean isRefresh) {
		refreshing = isRefresh;
		// The same PullRefresh object is reused for every request, so its id and direction reflect
		// only the most recent call.
		pullRefresh.setId(communities.size() > 0 ? communities.get(0).getId(): "-1");
		pullRefresh.setRefreshDirection("1");
		requestData(pullRefresh);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
        EventTracker.trackEventById(context, 280403, "");
		pullRefresh.setId(communities.size() > 0 ? communities.get(communities.size() - 1).getId() : "-1");
		pullRefresh.setRefreshDirection("0");
		requestData(pullRefresh);
	}

	@Override
	public void onDestroy() {
		if (null != handler) {
			// Removing all callbacks and messages drops anything already queued, so a queued load
			// result is not delivered to views after destruction.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

    /**
     * Any value other than exactly "true", including null, keeps the dot visible; an unrecognised
     * key changes nothing.
     */
    private void updateRedPoint(String key) {
        String redPoint = RalraTraApplication.getInstance().getSecureValue(key);
        int visibility = "true".equals(redPoint) ? View.GONE : View.VISIBLE;
        if (RED_POINT_FEED.equals(key)) {
            savePoint.setVisibility(visibility);
        } else if (RED_POINT_EDU.equals(key)) {
            eduPoint.setVisibility(visibility);
        } else if (RED_POINT_HOUSE.equals(key)) {
            housePoint.setVisibility(visibility);
        }
    }
}
