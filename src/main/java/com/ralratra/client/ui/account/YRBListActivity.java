/*
 * Shows YRB messages in three tabbed pull-to-refresh lists (all, in, out), each with its own item
 * list, adapter, page counter and status flags. On start it reuses cached lists from the
 * application when they belong to the current passport id, then requests the first page of the
 * current tab. Header and footer refresh callbacks write the page number and tab code into one
 * shared request object and call loadData. loadData marks the tab as requested and runs that tab's
 * task on a new thread. Tab changes go to checkedListener, and messageHandler's queue is cleared
 * in onDestroy.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.PullRefresh;
import com.ralratra.client.entities.YRBMessage;
import com.ralratra.client.entities.YRBMessageList;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.YrbMessageAdapter;
import com.ralratra.client.ui.view.OnFooterRefreshListener;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.common.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class YRBListActivity extends BaseActivity implements View.OnClickListener,OnFooterRefreshListener,OnHeaderRefreshListener{

	/**
	 * Flow controller set in onCreate; its data store supplies the passport id that decides which
	 * cached lists may be reused.
	 */
	AppFlowController session;
	private RadioGroup menuGroup;	
	private TextView headerText;	
	private LinearLayout noNetLayout;
	private ListView allList,inList,outList;
	PullToRefreshView allRefreshView,inRefreshView,outRefreshView;
	YRBMessageList allMessages,inMessages,outMessages;
	YrbMessageAdapter allAdapter,inAdapter,outAdapter;

	/**
	 * Single request object reused for every load: both refresh callbacks overwrite its page
	 * string and tab id, and loadData hands this same instance, not a copy, to the worker task.
	 */
	private PullRefresh refreshRequest = new PullRefresh();

	private TextView emptyText;
	LinearLayout emptyLayout;
	FrameLayout listContainer;
	List<YRBMessage> allItems = new ArrayList<YRBMessage>();
	List<YRBMessage> inItems = new ArrayList<YRBMessage>();
	List<YRBMessage> outItems = new ArrayList<YRBMessage>();
	/**
	 * Per-tab page numbers start at 1 and are reset to 1 by a header refresh on that tab.
	 */
	private int allPage = 1;	
	private int inPage = 1;
	private int outPage = 1;
	// 1 = footer refresh (next page), 2 = header refresh (first page)
	int refreshMode = 1;
	// tab code: "00" all, "01" in, "02" out
	String currentTab="00";
	/**
	 * Per-tab end-of-data flags; while one is set, a footer refresh keeps that tab's page number
	 * and requests the same page again.
	 */
	boolean allNoMore = false;
	boolean inNoMore = false;
	boolean outNoMore = false;
	boolean allRefreshable = true;
	boolean inRefreshable = true;
	boolean outRefreshable = true;
	/**
	 * Set by loadData once a request for that tab has been started.
	 */
	boolean allRequested = false;
	boolean inRequested = false;
	boolean outRequested = false;
	/**
	 * Built as a field initializer before onCreate, so it exists when initData starts the first
	 * load; onDestroy clears its queue.
	 */
	Handler messageHandler = new YrbListMessageHandler(this); 
	
	/**
	 * Static forwarder that lets code outside this class reach the private showEmptyState.
	 */
	static void notifyEmptyState(YRBListActivity activity, String message) {
		activity.showEmptyState(message);
	}
	
	/**
	 * Shows a fixed no-more toast and ends only the footer refresh animation on the given view.
	 */
	final void showNoMoreData(boolean isUp,PullToRefreshView rv){
		Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
		rv.onFooterRefreshComplete();
	}

	/**
	 * Swaps the list container for the empty layout with the given message and hides the
	 * no-network layout, which is the same view as noNetLayout.
	 */
	private void showEmptyState(String message) {		
		listContainer.setVisibility(LinearLayout.GONE);
		emptyText.setText(message);
		emptyLayout.setVisibility(LinearLayout.VISIBLE);
		findViewById(R.id.yrb_nonet).setVisibility(LinearLayout.GONE);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// session must be set and initViews must run before initData, which reads the passport id
		// from the session and wires listeners onto those views.
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.yrb_list_layout);	
		this.session = AppFlowController.getInstance(this);
		initViews();		
		initData();
	}


	private void initViews(){
		menuGroup = (RadioGroup) this.findViewById(R.id.yrb_top_menu);
		allList = (ListView) this.findViewById(R.id.yrb_list_all);
		inList = (ListView) this.findViewById(R.id.yrb_list_in);
		outList = (ListView) this.findViewById(R.id.yrb_list_out);
		allRefreshView = (PullToRefreshView)this.findViewById(R.id.pull_refresh_yrb_all);
		inRefreshView = (PullToRefreshView)this.findViewById(R.id.pull_refresh_yrb_in);
		outRefreshView = (PullToRefreshView)this.findViewById(R.id.pull_refresh_yrb_out);
		this.emptyText = (TextView) this
				.findViewById(R.id.show_no_tv);
		this.emptyLayout = (LinearLayout) this.findViewById(R.id.show_no_ll);
		this.listContainer = (FrameLayout) this.findViewById(R.id.yrb_list_show_view);
		this.noNetLayout = (LinearLayout)findViewById(R.id.yrb_nonet);
	}

	private void initData(){
		String currentPassportId = (String)session.getDataStore().get("passportId");		
		YRBMessageList cachedAllMessages = RalraTraApplication.getInstance().getYrbAllMessages();
		YRBMessageList cachedInMessages = RalraTraApplication.getInstance().getYrbInMessages();		
		YRBMessageList cachedOutMessages = RalraTraApplication.getInstance().getYrbOutMessages();
		// A cached list replaces the empty default only when it exists, has at least one item and
		// carries the current passport id; the cached list object itself is adopted.
		if(cachedAllMessages != null && cachedAllMessages.getList().size() > 0&&currentPassportId.equals(cachedAllMessages.getPassportid())){
			allItems = cachedAllMessages.getList();
		}
		if(cachedInMessages != null && cachedInMessages.getList().size() > 0&&currentPassportId.equals(cachedInMessages.getPassportid())){
			inItems = cachedInMessages.getList();
		}
		if(cachedOutMessages != null && cachedOutMessages.getList().size() > 0&&currentPassportId.equals(cachedOutMessages.getPassportid())){
			outItems = cachedOutMessages.getList();			
		}	
		allRefreshable = true;
		inRefreshable = true;
		outRefreshable = true;
		// Starts the first load: page 1 of the current tab, which is "00" at this point, with the
		// in and out refresh views hidden.
		onHeaderRefresh(allRefreshView);
		// Each adapter is given the list object that its field holds at this moment.
		allAdapter = new YrbMessageAdapter(this,allItems);
		allList.setAdapter(allAdapter);
		inAdapter = new YrbMessageAdapter(this,inItems);
		outAdapter = new YrbMessageAdapter(this,outItems);
		inList.setAdapter(inAdapter);
		outList.setAdapter(outAdapter);
		allRefreshView.setOnFooterRefreshListener(this);
		allRefreshView.setOnHeaderRefreshListener(this);
		inRefreshView.setOnFooterRefreshListener(this);
		inRefreshView.setOnHeaderRefreshListener(this);
		outRefreshView.setOnFooterRefreshListener(this);
		outRefreshView.setOnHeaderRefreshListener(this);
		// checkedListener and the touch listeners are field initializers, so they are already
		// built by the time they are attached here.
		menuGroup.setOnCheckedChangeListener(checkedListener);
		noNetLayout.setOnClickListener(this);
		allList.setOnTouchListener(allTouchListener);
		inList.setOnTouchListener(inTouchListener);
		outList.setOnTouchListener(outTouchListener);
	}

	private RadioGroup.OnCheckedChangeListener checkedListener = new YrbTabCheckListener(this);

	/**
	 * The blocking progress dialog appears only when the current tab has no items yet, so a
	 * refresh over visible data runs without it.
	 */
	private void loadData(PullRefresh dataReq) {		
		if(("00".equals(currentTab) && allItems.size() == 0) || ("01".equals(currentTab) && inItems.size() == 0)|| ("02".equals(currentTab) && outItems.size() == 0)){
			ProgressDialogUtil.showProgressDialog(this, "获取数据中...", true);
		}
		if("00".equals(currentTab)){
			 allRequested = true;
		}else if("01".equals(currentTab)){
			inRequested = true;
		}else if("02".equals(currentTab)){
			outRequested = true;			
		}
		// Each tab has its own worker task, started on a new thread off the UI thread; a
		// currentTab outside the three codes starts nothing.
		if("00".equals(currentTab)){
			new Thread(new YrbListPullStartTask(this,dataReq)).start();
		}else if("01".equals(currentTab)){		
			new Thread(new YrbListPullEndTask(this,dataReq)).start();
		}else if("02".equals(currentTab)){
			new Thread(new YrbListPullResetTask(this,dataReq)).start();
		}
	}

		


	private View.OnTouchListener allTouchListener = new YrbAllTouchListener(this);
	
	private View.OnTouchListener inTouchListener = new YrbInTouchListener(this);
	

	private View.OnTouchListener outTouchListener = new YrbOutTouchListener(this);
	
	@Override
	public void onClick(View v) {		
		switch(v.getId()){		
		// Tapping the no-network layout retries with a header refresh for the current tab,
		// reloading its first page.
		case R.id.yrb_nonet:
			if ("00".equals(currentTab)) {
				onHeaderRefresh(allRefreshView);
			} else if ("01".equals(currentTab)) {
				onHeaderRefresh(inRefreshView);
			} else if ("02".equals(currentTab)) {
				onHeaderRefresh(outRefreshView);
			}
			break;
		}
	}

	/**
	 * The view id picks the page counter, and the page is sent as a decimal string in the
	 * direction field with the tab id taken from currentTab. For example, allPage 2 with allNoMore
	 * false sends "3", while with allNoMore true it sends "2" again.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshMode = 1;
		if(view.getId() == R.id.pull_refresh_yrb_all){
			if(!allNoMore){
				allPage++;
			}
			refreshRequest.setRefreshDirection(""+allPage);
			refreshRequest.setId(currentTab);
		}else if(view.getId() == R.id.pull_refresh_yrb_in){
			if(!inNoMore){
				inPage++;
			}
			refreshRequest.setRefreshDirection(""+inPage);
			refreshRequest.setId(currentTab);
		}else if(view.getId() == R.id.pull_refresh_yrb_out){
			if(!outNoMore){
				outPage++;
			}
			refreshRequest.setRefreshDirection(""+outPage);
			refreshRequest.setId(currentTab);
		}		
		loadData(refreshRequest);
	}

	/**
	 * Hides the other two tabs' refresh views, resets the matching page counter to 1 and loads
	 * that first page.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshMode = 2;
		if(view.getId() == R.id.pull_refresh_yrb_all){
			findViewById(R.id.pull_refresh_yrb_in).setVisibility(PullToRefreshView.GONE);
			findViewById(R.id.pull_refresh_yrb_out).setVisibility(PullToRefreshView.GONE);
			allPage = 1;
			refreshRequest.setRefreshDirection(""+allPage);
			refreshRequest.setId(currentTab);
		}else if(view.getId() == R.id.pull_refresh_yrb_in){
			findViewById(R.id.pull_refresh_yrb_all).setVisibility(PullToRefreshView.GONE);
			findViewById(R.id.pull_refresh_yrb_out).setVisibility(PullToRefreshView.GONE);
			inPage = 1;
			refreshRequest.setRefreshDirection(""+inPage);
			refreshRequest.setId(currentTab);
		}else if(view.getId() == R.id.pull_refresh_yrb_out){
			findViewById(R.id.pull_refresh_yrb_all).setVisibility(PullToRefreshView.GONE);
			findViewById(R.id.pull_refresh_yrb_in).setVisibility(PullToRefreshView.GONE);
			outPage = 1;
			refreshRequest.setRefreshDirection(""+outPage);
			refreshRequest.setId(currentTab);
		}	
		loadData(refreshRequest);	
	}
	@Override
	protected void onDestroy() {
		// Passing null drops every pending callback and message, so no queued work reaches this
		// activity's views after it is destroyed.
		messageHandler.removeCallbacksAndMessages(null);
		super.onDestroy();

	}
}
