/*
 * Shows the signed-in user's account page: a header with name, level and money totals, and a paged
 * order list with pull-to-refresh. Values come from the key-value data store of the shared
 * AppFlowController. onCreateView binds whatever is already cached there, while reloadData,
 * loadPage, withdraw and transferToAvailable start task objects on new threads, and a handler
 * built around this fragment is registered with the controller as its order handler.
 * refreshAccountStatus, loadAccountInfo, applyOrderList, refreshOrderList and showLoadError all
 * toggle the same layouts (list, empty, error, reload panel), so whichever runs last decides what
 * is visible. Two static flags decide in onResume whether a reload starts.
 */
package com.ralratra.client.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.AccountUserInfo;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.entities.OrderList;
import com.ralratra.client.entities.P2pService;
import com.ralratra.client.entities.ProductInfo;
import com.ralratra.client.entities.YrbInfo;
import com.ralratra.client.ui.account.AccountActivity;
import com.ralratra.client.ui.account.CouponsActivity;
import com.ralratra.client.ui.account.VipInfoActivity;
import com.ralratra.client.ui.account.YRBActivity;
import com.ralratra.client.ui.adapter.AccountAdapter;
import com.ralratra.client.ui.adapter.P2pServiceAdapter;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.client.ui.login.ID5Activity;
import com.ralratra.client.ui.member.GiftActivity;
import com.ralratra.client.ui.view.OnFooterRefreshListener;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.AmountChecker;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的账户
 */
@Deprecated
public class AccountFragment extends BaseFragment implements View.OnClickListener,OnFooterRefreshListener,OnHeaderRefreshListener{
	public static final String TAG = "AccountFragment";
	public static final int STATE_UNVERIFIED = 1;
	public static final int STATE_VERIFIED = 2;
	public static final int STATE_PENDING = 3;
	public static final int STATE_FROZEN = 4;
	public static final int STATE_CLOSED = 6;
	public static final int STATE_REVIEW = 7;
	public static final int STATE_OTHER = 8;
	public static final int REQUEST_ACCOUNT = 1007;
	
	public static final String STATUS_PAGE_FIRST = "000";
	public static final String STATUS_PAGE_NEXT = "001";
	/**
	 * Static, so one value is shared by every instance of this fragment; set through
	 * setDataLoaded, and onResume reloads while it is false.
	 */
	public static boolean dataLoaded = false;
	/**
	 * Also static; when true, onResume reloads even if dataLoaded is already true, then clears it.
	 */
	public static boolean refreshPending = false;

	private LinearLayout backgroundLayout;
	private ImageView avatarImage;
	private TextView nameText;
	private ImageView goImage;
	private TextView levelText;
	private ListView listView;
	private Button yrbButton; 
	private TextView withdrawText;
	private Button couponsButton;
	private Button giftButton;
	private Button memberButton;
	private Button gotoBuyButton;
	private LinearLayout incomeLayout;
	private RelativeLayout userInfoLayout;
	private TextView investingAmountText;
	private TextView accumulatedIncomeText;
	private TextView balanceText;
	private LinearLayout infoLayout;
	private LinearLayout listLayout;
	private LinearLayout emptyLayout;
	private LinearLayout errorLayout;
	private TextView errorUpText;
	private TextView errorText;
	private TextView errorWholeText;
	private ImageView errorImage;
	private LinearLayout headerLayout;
	LinearLayout reloadErrorLayout;
	ScrollView scrollView;
	private RelativeLayout balanceLayout;
	private RelativeLayout exitAmountsLayout;
	private TextView exitAmountsText;
	int cachedCount;
	int listPosition;
	private DisplayImageOptions options;
	private ImageLoaderConfiguration imgLoaderConf;
	private ImageLoader imageLoader = null;
	/**
	 * Level code copied from the account info in bindAccountInfo and passed to GiftActivity; keeps
	 * this default until account info has been bound.
	 */
	private String level = "000";
	private boolean unverified = false;
	/**
	 * Set by onCreateView so that loadAccountInfo hides the error layout on its first pass when no
	 * account info is cached yet.
	 */
	private boolean firstLoad = false;
	/**
	 * Exit amount as truncated to two decimals; compared in checkExitAmount against the stored
	 * value and then stored itself.
	 */
	private String exitAmount = "0.00";
	/**
	 * Records which adapter showP2pList installed: true for AccountAdapter (API below 16), false
	 * for P2pServiceAdapter.
	 */
	private boolean isList = false;
	AppFlowController dataManager;

	private OnSelectionListener listener;
	Context context;
	private View rootView;
	private AccountUserInfo accountInfo;
	/**
	 * Holds a copy of the current page's services; applyOrderList and refreshOrderList clear it
	 * and refill it from the cached response.
	 */
	List<P2pService> p2pServiceList = new ArrayList<P2pService>();
	List<P2pService> temP2pServiceList = new ArrayList<P2pService>();
	P2pServiceAdapter adapter = null;
	AccountAdapter accountAdapter = null;
	/**
	 * Current page number, total pages and total count parsed from the order list response;
	 * onFooterRefresh compares pageNo against pageTotal to decide whether a next page exists.
	 */
	private int pageNo = 0;
	private int pageTotal = 0;
	private int allCount = 0;
	private TextView moreText;
	private String account;
	/**
	 * Measured in refreshOrderList and posted with AccountScrollTask; itemHeight ends up holding
	 * the height of the last item measured.
	 */
	int viewHeight = 0;
	int itemHeight = 0;
	boolean refreshing = false;
	boolean hasMore = false;
	boolean accountUserInfoState = false;
	boolean orderListState = false;
	String loginToken;

	private LinearLayout titleLayout;
	private View titleLineTop;
	private View titleLineBottom;

	PullToRefreshView refreshView;
	ProgressBar progressBar;
	
	/**
	 * Created when the fragment object is constructed and handed to the controller in
	 * onCreateView, so the controller holds a reference to this fragment through it.
	 */
	Handler handler = new AccountFragmentHandler(this);
	
	private View.OnTouchListener touchListener = new AccountTouchListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.logDebug(TAG, "onCreateView");
		
		// Without a login no view is inflated and rootView stays null; onResume checks rootView
		// for that reason, since every view field is then null too.
		if(!RalraTraApplication.getInstance().isLoggedIn()){
			return null;
		}
		
		firstLoad = true;
		rootView = inflater.inflate(R.layout.account_fragment, container,
				false);
		context = getActivity();
		dataManager = AppFlowController.getInstance(getActivity());
		// Registered on every onCreateView, so the controller always holds the handler of the most
		// recently created instance.
		dataManager.setOrderHandler(handler);
		
		imageLoader = ImageLoader.getInstance();
		initImageOptions();
		// The image loader is a process-wide singleton; only the first initialisation takes
		// effect, so the configuration built here is used only when nothing else has initialised
		// it.
		if (!imageLoader.isInited()) {
			imageLoader.init(imgLoaderConf);
		}
		
		initViews();
		bindListeners();
		// Order matters here. refreshAccountStatus sets loginToken and the unverified flag;
		// loadAccountInfo reaches checkExitAmount, which reads loginToken, and applyOrderList reads
		// unverified. The reload panel is shown first so that any of these calls can hide it
		// again.
		reloadErrorLayout.setVisibility(View.VISIBLE);
		refreshAccountStatus();
		loadAccountInfo();
		applyOrderList();

		return rootView;
	}

	private void initViews(){
		backgroundLayout = (LinearLayout) rootView.findViewById(R.id.ll_acc_bg);
		avatarImage = (ImageView) rootView.findViewById(R.id.iv_account_image);
		nameText = (TextView) rootView.findViewById(R.id.tv_acc_name);
		goImage = (ImageView) rootView.findViewById(R.id.tv_acc_go);
		levelText = (TextView) rootView.findViewById(R.id.tv_acc_level);
		listView = (ListView) rootView.findViewById(R.id.lv_account);
		yrbButton = (Button) rootView.findViewById(R.id.bt_account_yrb);
		withdrawText = (TextView) rootView.findViewById(R.id.bt_account_withdraw);
		couponsButton = (Button) rootView.findViewById(R.id.bt_account_coupons);
		giftButton = (Button) rootView.findViewById(R.id.bt_account_gift);
		memberButton = (Button) rootView.findViewById(R.id.bt_account_member);
		gotoBuyButton = (Button) rootView.findViewById(R.id.bt_acc_gotobuy);
		incomeLayout = (LinearLayout) rootView.findViewById(R.id.ll_account_income);
		userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.acc_us_bg);
		investingAmountText = (TextView) rootView.findViewById(R.id.tv_acc_investingAmount);
		accumulatedIncomeText = (TextView) rootView.findViewById(R.id.tv_acc_accumulatedIncome);
		balanceText = (TextView) rootView.findViewById(R.id.tv_acc_accountBalance);
		infoLayout = (LinearLayout) rootView.findViewById(R.id.ll_acc_info);
		listLayout = (LinearLayout) rootView.findViewById(R.id.ll_acc_list);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.load_err_layout);
		errorUpText = (TextView) rootView.findViewById(R.id.load_err_up);
		errorText = (TextView) rootView.findViewById(R.id.load_err);
		errorWholeText = (TextView) rootView.findViewById(R.id.load_err_whole);
		errorImage = (ImageView) rootView.findViewById(R.id.load_err_img);
		reloadErrorLayout = (LinearLayout) rootView.findViewById(R.id.reload_err_bg);
		balanceLayout = (RelativeLayout) rootView.findViewById(R.id.ll_acc_balance);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.acc_no_ying);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);
		exitAmountsLayout = (RelativeLayout) rootView.findViewById(R.id.ll_acc_hasExitAmounts);
		exitAmountsText = (TextView) rootView.findViewById(R.id.acc_hasExitAmounts_value);
		moreText = (TextView) rootView.findViewById(R.id.lv_more);
		
		titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_list_title);
    	titleLineBottom = rootView.findViewById(R.id.title_line_bottom);
    	titleLineTop = rootView.findViewById(R.id.title_line_top);

		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_refresh_account);
	    progressBar = (ProgressBar) rootView.findViewById(R.id.main_pb);
		
	}
	
	private void bindListeners(){
		yrbButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		couponsButton.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		incomeLayout.setOnClickListener(this);
		exitAmountsLayout.setOnClickListener(this);
		goImage.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		errorText.setOnClickListener(this);
		memberButton.setOnClickListener(this);
		gotoBuyButton.setOnClickListener(this);
		listView.setOnItemClickListener(itemClickListener);
		listView.setFocusable(false);
		moreText.setOnClickListener(this);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setmHeaderViewBg(R.drawable.acc_head_push);
		refreshView.setShieldColor(Color.WHITE);
		refreshView.setShieldTextColor(Color.WHITE);
		refreshView.setShieldPointColor(0xFFF1956A);
		refreshView.setIsFooterRefresh(false);
		scrollView.setOnTouchListener(touchListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(RalraTraApplication.getInstance().isLoggedIn() && rootView != null){
			// Both flags are static, so they are shared by every instance. refreshPending is
			// cleared only after a reload has been started. The rootView check guards against views
			// being null when onCreateView returned no view.
			if(dataLoaded == false || refreshPending == true) {
				Logger.logDebug("onResume", "onResume ... ");
				progressBar.setVisibility(View.VISIBLE);
				reloadData();
				refreshPending = false;
			}
		}
		
	}
	
	/**
	 * Binds cached account info only when it has a name, login data with a name exists, and its
	 * token equals the stored passportId; otherwise the list, error and empty layouts are hidden
	 * and the method returns early, skipping the focus request at its end.
	 */
	final void loadAccountInfo() {
		//从缓存取值，再绑定到控件上
		accountInfo = (AccountUserInfo) dataManager.getDataStore().get("AccountInfoResp");
		YrbInfo yrbInfo = (YrbInfo) dataManager.getDataStore().get("YrbInfo");

		Logger.logDebug("accInfo != null",String.valueOf(accountInfo != null));
		if(accountInfo != null)  {
			if(accountInfo.getName() != null 
					&& ((LoginData) dataManager.getDataStore().get("loginData")) != null 
					&& ((LoginData) dataManager.getDataStore().get("loginData")).getName() != null){
				// Compares the cached account's token with the current passportId so that info
				// cached for a different login is not shown.
				if(accountInfo.getToken().equals(dataManager.getDataStore().get("passportId"))){
					bindAccountInfo(accountInfo,yrbInfo);

				}else{
					listLayout.setVisibility(View.GONE);
					errorLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.GONE);
					return;
				}
				
			}else{
				listLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				return;
			}
		} else {
			listLayout.setVisibility(View.GONE);
			if(firstLoad){
				firstLoad = false;
				errorLayout.setVisibility(View.GONE);
			}else{
				errorLayout.setVisibility(View.VISIBLE);
				reloadErrorLayout.setVisibility(View.GONE);
			}
			emptyLayout.setVisibility(View.GONE);
			exitAmountsLayout.setVisibility(View.GONE);
		}
		investingAmountText.setFocusable(true);
		investingAmountText.requestFocus();
	}

	/**
	 * Reads accountStatus from the cached login data: "0" marks the user unverified and shows the
	 * verify arrow and empty layout, "1" marks verified and shows the balance layout. Any other
	 * status leaves unverified and all views as they were. Without login data only the verify
	 * arrow is hidden and loginToken is not set.
	 */
	final void refreshAccountStatus() {
		LoginData loginData = (LoginData) dataManager.getDataStore().get("loginData");
		if(loginData ==null){
			goImage.setVisibility(View.GONE);
		}else{
			loginToken = loginData.getToken();
			String accountStatus = loginData.getAccountStatus();
			if("0".equals(accountStatus)){
				goImage.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.VISIBLE);
				reloadErrorLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);
				listLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				unverified = true;
			}else if("1".equals(accountStatus)){
				unverified = false;
				goImage.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);
				reloadErrorLayout.setVisibility(View.GONE);
				balanceLayout.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
				
			}
		}
	}

	/**
	 * Shows one of two error states: with account info cached, a partial error whose retry text is
	 * enabled and clickable; without it, a whole-page error with the retry text hidden and footer
	 * loading disabled. Both dismiss the progress dialog; a toast is added when no network is
	 * available.
	 */
	final void showLoadError() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.showToastResId(getActivity(), R.string.toast_message_net, Toast.LENGTH_SHORT);
		}
		if(accountInfo != null){
			listLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			errorImage.setImageResource(R.drawable.acc_fresh_half);
			errorText.setVisibility(View.VISIBLE);
			errorText.setEnabled(true);
			errorWholeText.setVisibility(View.GONE);
			reloadErrorLayout.setVisibility(View.GONE);
			errorText.setClickable(true);
			errorUpText.setText(R.string.acc_get_err_up);
			errorText.setText(R.string.acc_get_err);
			ProgressDialogUtil.dismissProgressDialog();
		}else{
			goImage.setVisibility(View.GONE);
			listLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			errorImage.setImageResource(R.drawable.acc_fresh_whole);
			errorLayout.setVisibility(View.VISIBLE);
			reloadErrorLayout.setVisibility(View.GONE);
			errorText.setVisibility(View.GONE);
			errorUpText.setText(R.string.acc_err_up);
			errorWholeText.setVisibility(View.VISIBLE);
			refreshView.setIsFooterRefresh(false);
			ProgressDialogUtil.dismissProgressDialog();
		}
		
	}
	/**
	 * 打开页面时加载
	 */
	final void applyOrderList() {
		// Reads the order list cached under orderListResp. When the user is verified and the
		// response holds a service list, a non-empty list resets pageNo to 1, parses pageTotal and
		// allCount and shows the list; an empty list shows the empty layout and disables footer
		// loading. For unverified users nothing is changed here. A missing response shows the same
		// two error states as showLoadError, without the toast-free variant dismissing any dialog.
		OrderList orderListResp = (OrderList) dataManager.getDataStore().get("orderListResp");
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			ToastUtil.showToastResId(getActivity(), R.string.toast_message_net, Toast.LENGTH_SHORT);

		}
		
		if (orderListResp != null) {
			if(!unverified){
				if(orderListResp.getP2pserviceList() != null){
					// The adapter receives this list object from the cached response, while
					// p2pServiceList holds a separate copy of its elements.
					temP2pServiceList = orderListResp.getP2pserviceList();
					if(p2pServiceList !=null){
						p2pServiceList.clear();
						p2pServiceList.addAll(temP2pServiceList);
					}
					
					reloadErrorLayout.setVisibility(View.GONE);
					errorLayout.setVisibility(View.GONE);
					listLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					if(temP2pServiceList !=null && temP2pServiceList.size()!=0){
						refreshView.setIsFooterRefresh(true);
						listLayout.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						String pageTotalNew = orderListResp.getPageTotal();
						String allCount = orderListResp.getAllCount();
						pageNo = 1;
						// For example, pageTotal "5" and allCount "42" give pageTotal 5 and
						// allCount 42; an empty or non-numeric value gives 0, which makes pageNo 1
						// not less than pageTotal, so the footer reports no more data.
						pageTotal = parsePageNumber(pageTotalNew);
						this.allCount = parsePageNumber(allCount);
						showP2pList(temP2pServiceList);
					}else{
						listLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						refreshView.setIsFooterRefresh(false);
					}
				}else{
					reloadErrorLayout.setVisibility(View.GONE);
					listLayout.setVisibility(View.GONE);
					errorLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
			}

		} else {
			AccountUserInfo accountUserInfo = (AccountUserInfo) dataManager.getDataStore().get("AccountInfoResp");
			if(accountUserInfo !=null){
				listLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				errorImage.setImageResource(R.drawable.acc_fresh_half);
				errorText.setVisibility(View.VISIBLE);
				errorText.setEnabled(true);
				errorWholeText.setVisibility(View.GONE);
				reloadErrorLayout.setVisibility(View.GONE);
				errorText.setClickable(true);
				errorUpText.setText(R.string.acc_get_err_up);
				errorText.setText(R.string.acc_get_err);
				refreshView.setIsFooterRefresh(false);
			}else{
				listLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				errorImage.setImageResource(R.drawable.acc_fresh_whole);
				errorLayout.setVisibility(View.VISIBLE);
				reloadErrorLayout.setVisibility(View.GONE);
				errorText.setVisibility(View.GONE);
				errorUpText.setText(R.string.acc_err_up);
				errorWholeText.setVisibility(View.VISIBLE);
				refreshView.setIsFooterRefresh(false);
			}

		}
	}
	
	/**
	 * Unlike applyOrderList, takes pageNo from the response instead of resetting it to 1, enables
	 * footer loading as soon as a response exists, and after showing the list measures the items
	 * and posts a scroll adjustment. A missing response or an unverified user leaves every view
	 * unchanged.
	 */
	final void refreshOrderList() {
		//获取orderlist
		OrderList orderListResp = (OrderList) dataManager.getDataStore().get("orderListResp");
		if( orderListResp != null){
			refreshView.setIsFooterRefresh(true);
			if(!unverified){
				if(orderListResp.getP2pserviceList() != null){
					List<P2pService> list = orderListResp.getP2pserviceList();
					p2pServiceList.clear();
					p2pServiceList.addAll(list);
					errorLayout.setVisibility(View.GONE);
					listLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					if(p2pServiceList !=null && p2pServiceList.size()!=0){
						listLayout.setVisibility(View.VISIBLE);
						reloadErrorLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.GONE);

						pageNo = parsePageNumber(orderListResp.getPageNo());
						pageTotal = parsePageNumber(orderListResp.getPageTotal());
						allCount = parsePageNumber(orderListResp.getAllCount());
						
						showP2pList(p2pServiceList);
						DisplayMetrics outMetrics = new DisplayMetrics();
						// outMetrics is filled from the default display, but only the measurements
						// below feed the posted task.
						getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
						// measure the list items, then adjust the scroll position on the handler
						int pageCount = listView.getAdapter().getCount();
						// Each item view is built and measured unconstrained (measure spec 0 is
						// UNSPECIFIED); itemHeight is overwritten on every pass, so it keeps the
						// last item's height.
						for(int i=0;i<pageCount;i++){
							View childView = listView.getAdapter().getView(i, null, listView);
							childView.measure(0, 0);
							itemHeight = childView.getMeasuredHeight();
						}
						viewHeight = backgroundLayout.getMeasuredHeight();
						// Posted rather than run directly so that it runs on the handler's thread
						// after the current layout pass has been queued.
						handler.post(new AccountScrollTask(this));
						
					}else{
						listLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						reloadErrorLayout.setVisibility(View.GONE);
					}
					
				}else{
					listLayout.setVisibility(View.GONE);
					errorLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					reloadErrorLayout.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * 展示list数据
	 * @param list
	 */
	private void showP2pList(List<P2pService> list){
		// Below API 16 the AccountAdapter is used with the top and bottom title lines shown;
		// otherwise P2pServiceAdapter with those lines hidden. Both paths hide the title layout
		// and resize the list view to fit all items through UiHelper.setListViewHeight.
		if (Build.VERSION.SDK_INT < 16) {
			//Gone the title of list
			titleLayout.setVisibility(View.GONE);
			titleLineTop.setVisibility(View.VISIBLE);
			titleLineBottom.setVisibility(View.VISIBLE);
			moreText.setVisibility(View.GONE);
			
			isList = true;
			accountAdapter = new AccountAdapter(context, list);
			listView.setAdapter(accountAdapter);
			 UiHelper.setListViewHeight(listView, accountAdapter);
		} else {
			titleLineTop.setVisibility(View.GONE);
			titleLineBottom.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
			
			isList = false;
			adapter = new P2pServiceAdapter(context, list);
			listView.setAdapter(adapter);
			UiHelper.setListViewHeight(listView, adapter);
	    }
	}
	
	/**
	 * 将数据绑定到控件上
	 * @param accountUserInfo
	 * @param yrbInfo
	 */
	private void bindAccountInfo(AccountUserInfo accountUserInfo,YrbInfo yrbInfo) {
		
		// Copies the level code used later for the gift screen; the name is set from the account
		// and then overwritten by the status branch for "0" or "1".
		level = accountUserInfo.getLevel();

		String imgUrl = accountUserInfo.getBadgeSpicUri();
		// An empty or null badge URL shows the default image; otherwise the loader fetches the URL
		// with the stub image shown while it loads.
		if (TextUtils.isEmpty(imgUrl)) {
			avatarImage.setImageResource(R.drawable.acc_img_nomal);
		} else {
			imageLoader.displayImage(imgUrl, avatarImage, options);
		}
		nameText.setText(accountUserInfo.getName());
		
			
			if("0".equals(accountUserInfo.getAccountStatus())){	//未认证
				nameText.setText("未认证用户");
				goImage.setVisibility(View.VISIBLE);
			}else if("1".equals(accountUserInfo.getAccountStatus())){//已认证
				nameText.setText(accountUserInfo.getName());
				goImage.setVisibility(View.GONE);
			}
		levelText.setText(accountUserInfo.getLevelName());
		// Investing amount is truncated to two decimals, formatted with minimum length 0, then has
		// its commas removed; accumulated income follows the same steps with minimum length 2.
		String investingAmountStrAfTru = FormatUtils.truncateToTwoDecimals(accountUserInfo.getInvestingAmount());
		int minLen = 0;
		String investingAmountStr = FormatUtils.formatAmount(investingAmountStrAfTru,minLen);
		investingAmountStr = FormatUtils.removeCommas(investingAmountStr);
		investingAmountText.setText(investingAmountStr);
		
		String accumulatedIncomeStrAfTru = FormatUtils.truncateToTwoDecimals(accountUserInfo.getAccumulatedIncome());
		minLen = 2;
		String accumulatedIncomeStr = FormatUtils.formatAmount(accumulatedIncomeStrAfTru,minLen);
		accumulatedIncomeStr = FormatUtils.removeCommas(accumulatedIncomeStr);
		// Long values get a smaller font: a formatted income such as 123456.78 has 9 characters
		// and is drawn at 28sp, while 12345.67 keeps the layout's size.
		if(accumulatedIncomeStr.length()>=9){
			accumulatedIncomeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		}
		accumulatedIncomeText.setText(accumulatedIncomeStr);
		
		// The balance has commas removed before formatAmount rather than after, so whatever
		// formatAmount produces is shown as is.
		String balanceStrAfTru = FormatUtils.removeCommas(FormatUtils.truncateToTwoDecimals(accountUserInfo.getAccountBalance()));
		minLen = 2;
		String balanceStr = FormatUtils.formatAmount(balanceStrAfTru,minLen);
		balanceText.setText(balanceStr);
		
		// The exit block is shown only for a non-null, non-blank value that parses to a non-zero
		// number; "0.00" hides it, and a non-numeric value throws NumberFormatException out of
		// this method.
		if(accountUserInfo.getInvestedAmountForExit() != null && !FormatUtils.isBlank(accountUserInfo.getInvestedAmountForExit())&& Double.parseDouble(accountUserInfo.getInvestedAmountForExit())!= 0){
			exitAmountsLayout.setVisibility(View.VISIBLE);
			
			exitAmount = FormatUtils.truncateToTwoDecimals(accountUserInfo.getInvestedAmountForExit());
			exitAmountsText.setText(FormatUtils.formatAmount(exitAmount, 2));
			// Runs after exitAmount has been updated, because checkExitAmount compares and stores
			// that field.
			checkExitAmount();
		}else{
			exitAmountsLayout.setVisibility(View.GONE);
		}

		
	}
	/**
	 * Among products whose finOrderStatus equals the literal checked below, returns the latest
	 * frozen date parsed as yyyy-MM-dd. Returns null for a null or empty list or when any date
	 * fails to parse, and an empty string when no finished product carries a date.
	 */
	@SuppressLint("SimpleDateFormat")
	private String findFrozenDate(List<ProductInfo> list) {
		
		if(list!= null && list.size()>0){
			String frozenDate = "";
			SimpleDateFormat formats = null;
			formats=new SimpleDateFormat("yyyy-MM-dd");
			try{
				for (int i = 0, product_list_size = list.size(); i< product_list_size; i++) {
					if("已结束".equals(list.get(i).getFinOrderStatus())){
						String frozenDateString = list.get(i).getFrozenDate();
						if(TextUtils.isEmpty(frozenDateString)){
							
						}else{
							// When the stored date is later than or equal to the new one, the
							// stored date is kept, so after the loop frozenDate is the maximum; on
							// a tie the earlier entry stays.
							if(!TextUtils.isEmpty(frozenDate)){
								Date formDate = formats.parse(frozenDate);
								Date toDate = formats.parse(frozenDateString);
								if(formDate.getTime()>=toDate.getTime()){
									frozenDateString = frozenDate;
								}
							}
							frozenDate = frozenDateString;
						}
						
					}
				}
			}catch (Exception e) {
				Logger.logError("Exception", e.toString());
				return null;
			}
			return frozenDate;
		}
				
		return null;
	}
	
	/**
	 * Copies the first num elements into a new list; num of 0 or less gives an empty list, and num
	 * larger than the list size throws IndexOutOfBoundsException.
	 */
	private List<ProductInfo> subList(List<ProductInfo> list,int num){
	
		List<ProductInfo> newList = new ArrayList<ProductInfo>();
		for(int i = 0;i<num;i++){
			ProductInfo productInfo = list.get(i);
			newList.add(productInfo);
		}
		return newList;
		
		
	}
	
	private void loadYrbInBackground() {
		Thread thread = new Thread(new YrbLoadTask(this));
		thread.start();
	}
	
	/**
	 * The modal progress dialog is shown only while dataLoaded is false and the pull-to-refresh
	 * view reports isShielding() false; in that case the inline progress bar and reload panel are
	 * hidden so only the dialog shows. The load task always starts on a new thread.
	 */
	final void reloadData() {
		// show a progress dialog while the data has not been loaded yet
		if (!dataLoaded && !refreshView.isShielding()) {
			ProgressDialogUtil.showProgressDialog(getActivity(), "获取数据中...", true);
			progressBar.setVisibility(View.GONE);
			reloadErrorLayout.setVisibility(View.GONE);
		}
		Thread thread  = new Thread(new AccountStartTask(this));
		thread.start(); 
	}
	
	/**
	 * Builds a two-button dialog; the confirm listener receives this fragment and the dialog, and
	 * the cancel listener the same pair.
	 */
	private void showTransferDialog() {
		
		MessageDialog md = new MessageDialog(context,
				MessageDialog.TYPE_TWO_BUTTON,
				"温馨提示");
		md.setMessage("确认将资金转到可用金额？");
		md.setRightButton("确定",
				new ConfirmClickListener(this,md));
		md.setLeftButton("取消", new DismissClickListener(this,md));
		
	}
	/**
	 * Shows a progress dialog on the UI thread before the transfer task runs on its own thread.
	 */
	final void transferToAvailable() {
		ProgressDialogUtil.showProgressDialog(context, "加载中...", false);
		Thread thread = new Thread(new TransferMoneyTask(this));
		thread.start();
	}
	private void withdraw() {
	// The progress dialog is attached to the controller's activity rather than to this fragment's
	// context.
	ProgressDialogUtil.showProgressDialog(dataManager.getActivity(), "加载中...", false);
	Thread thread = new Thread(new WithdrawCardsLoadTask(this));
	
	thread.start();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnSelectionListener; any other host throws
		// ClassCastException here. The reference is used by the invest button in onClick.
		listener = (OnSelectionListener) activity;

		}

	private void initImageOptions(){
		// Display options: a stub image while loading, and caching in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.acc_img_nomal)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		
		// Loader configuration with three threads, one cached size per image in memory and a
		// weak-reference memory cache; it is only applied if the global loader is not yet
		// initialised.
		imgLoaderConf = new ImageLoaderConfiguration.Builder(getActivity())
		.threadPoolSize(3)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new WeakMemoryCache())
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		.build();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		
		EventTracker.trackEventById(context,
				280316, "");
		// Without a network both the header and the footer refresh are completed at once so
		// neither indicator keeps spinning.
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			ToastUtil.showToastResId(getActivity(), R.string.toast_message_net, Toast.LENGTH_SHORT);
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
		} else {
			progressBar.setVisibility(View.GONE);
			// While a reload runs, the retry text is disabled so that a tap on it cannot start a
			// second load.
			if(errorText.getVisibility() == View.VISIBLE){
				errorText.setEnabled(false);
				reloadErrorLayout.setVisibility(View.GONE);
			}
			reloadData();
		}
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		EventTracker.trackEventById(context,
				280311, "");
		progressBar.setVisibility(View.GONE);
		// Page state is reread from the cached response; for example pageNo "2" with pageTotal 5
		// loads page "3", while pageNo "5" shows the no-more toast and completes the footer
		// refresh.
		OrderList orderList01 = (OrderList)dataManager.getDataStore().get("orderListResp");
		pageNo = parsePageNumber(orderList01.getPageNo());
		if(pageNo<pageTotal){
			String page = String.valueOf(pageNo + 1);
			loadPage(page,0,orderList01);
		}else{
			ToastUtil.showToast(getActivity(), "没有更多了", Toast.LENGTH_SHORT);
			refreshView.onFooterRefreshComplete();
		}
	}
	/**
	 * Passes the page number as a string, the operation code and the previous response to the page
	 * task on a new thread; the retry tap passes page "1", operation 0 and no previous response.
	 */
	final void loadPage(String pageNo,int loadOperation,OrderList orderListOld){
		Thread thread = new Thread(new OrderPageLoadTask(this, pageNo, loadOperation, orderListOld));
		thread.start();
	}
	
	public static void setDataLoaded(boolean dataLoaded) {
		AccountFragment.dataLoaded = dataLoaded;
	}
	
	/**
	 * Returns 0 for null, empty or non-numeric input, else the parsed integer; for example "3"
	 * gives 3 and "abc" gives 0.
	 */
	public int parsePageNumber(String numberStr) {
		return TextUtils.isEmpty(numberStr) || !AmountChecker.isNumber(numberStr) ? 0 : Integer.parseInt(numberStr);
	}
	
	private void checkExitAmount(){
		// The reward dialog appears when nothing is stored under loginToken, or when exitAmount is
		// larger than the stored value. Afterwards exitAmount is stored under passportId. For
		// example, with 100.00 stored, 150.00 prompts and 80.00 does not. A stored value that is
		// not numeric throws NumberFormatException.
		String compareValue = RalraTraApplication.getInstance().getSecureValue(loginToken);
		boolean isFirst = false;
		if(compareValue == null){
			isFirst = true;
		}else{
			if(compareValue!=null && (Double.parseDouble(exitAmount)>Double.parseDouble(compareValue))){
				isFirst = true;
			}
		}
		if(isFirst){
			String amountStr = getString(R.string.acc_product_exit_message);
			String token = (String) dataManager.getDataStore().get("passportId");
			DialogHelper2.showRewardDialog(context, amountStr, token);
			RalraTraApplication.getInstance().setSecureValue(token, exitAmount);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// Most actions start with FormatUtils.isRepeatedClick(); its empty branches mean a
		// repeated tap is ignored and only the else branch acts.
		switch (v.getId()) {
		case R.id.acc_us_bg:
			//修改用户信息
			EventTracker.trackEventById(getActivity(), 280301, "");
			// The cached account info is passed as a Serializable extra, so the account screen
			// gets whatever is cached at tap time, which may be null.
			AccountUserInfo accountUserInfo = (AccountUserInfo) dataManager.getDataStore().get("AccountInfoResp");
			Bundle bundle = new Bundle();
			bundle.putSerializable("AccInfo", accountUserInfo);
			ActivityNavigator.startActivityWithBundle(context,bundle,AccountActivity.class,false);
			break;
		case R.id.tv_acc_go:
			//认证
			EventTracker.trackEventCodeWithLabel(getActivity(), 261001, (String)getResources().getText(R.string.wealth_ID5));
			Bundle bundleId = new Bundle();
			bundleId.putString("from", "财富");
			ActivityNavigator.startActivityWithBundle(context,bundleId,ID5Activity.class,false);
			break;
		// Only the repeated-click check runs here; a tap on the income area starts nothing.
		case R.id.ll_account_income :
			if(FormatUtils.isRepeatedClick()){
				
			}
			break;
		case R.id.ll_acc_balance:
			//可用金额
			if(FormatUtils.isRepeatedClick()){
				
			}else{
				EventTracker.trackEventById(getActivity(), 280302, "");
				// Status "0" sends the user to verification; status "1" stores the displayed
				// balance text under withdraw.money before the withdraw task starts. Any other
				// status does nothing.
				String accountStatus = (String)dataManager.getDataStore().get("accountStatus");
				if("0".equals(accountStatus)){
					Bundle bundleWithdraw = new Bundle();
					bundleWithdraw.putString("from", "提现");
					ActivityNavigator.startActivityWithBundle(context,bundleWithdraw,ID5Activity.class,false);
				}else if("1".equals(accountStatus)){
					dataManager.getDataStore().put("withdraw.money", balanceText.getText().toString());
					withdraw();
				}
			}
			break;
		case R.id.ll_acc_hasExitAmounts:
			//转到可用金额
			if(FormatUtils.isRepeatedClick()){
				
			}else{
				// The amount is stored right after the dialog is built, on the same UI thread
				// call, so it is already in the store when the confirm button can be pressed.
				showTransferDialog();
				dataManager.getDataStore().put("transfer.money", FormatUtils.removeCommas(exitAmountsText.getText().toString()));
			}
			break;
		case R.id.bt_account_gift:
			//礼品
			if(FormatUtils.isRepeatedClick()){
				
			}else{
				EventTracker.trackEventById(context, 280303, "");
				String accountStatus = (String) dataManager.getDataStore().get("accountStatus");
				// Every status other than "0", including a missing one, opens the gift screen with
				// the current level code.
				if("0".equals(accountStatus)){
					Bundle bundleFrom = new Bundle();
					bundleFrom.putString("from", "礼品");
					ActivityNavigator.startActivityWithBundle(context,bundleFrom,ID5Activity.class,false);
				}else{
					Bundle bundleGift = new Bundle();
					bundleGift.putString("level", level);
					ActivityNavigator.startActivityWithBundle(context,bundleGift,GiftActivity.class,false);
				}
			}
			break;
		case R.id.bt_account_member:
			//会员中心
			EventTracker.trackEventById(context, 280304, "");
			AccountUserInfo accountUserInfoMember = (AccountUserInfo) dataManager.getDataStore().get("AccountInfoResp");
			Bundle bundleMember = new Bundle();
			bundleMember.putSerializable("AccInfo", accountUserInfoMember);
			ActivityNavigator.startActivityWithBundle(context,bundleMember,VipInfoActivity.class,false);
			break;
		case R.id.bt_account_yrb:
			if(FormatUtils.isRepeatedClick()){
				
			}else{
				EventTracker.trackEventById(context, 280305, "");
				Bundle bundleYrb = new Bundle();
				ActivityNavigator.startActivityWithBundle(context,bundleYrb,YRBActivity.class,false);
			}
			break;
		case R.id.bt_account_coupons:
			//优惠券
			if(FormatUtils.isRepeatedClick()){
				
			}else{
				EventTracker.trackEventById(context, 280306, "");
				// The coupons screen's business type is set through a static setter before it is
				// started.
				CouponsActivity.setBizType("0");
				ActivityNavigator.startActivity(getActivity(),CouponsActivity.class,false);
			}
			break;
		case R.id.bt_acc_gotobuy:
			//投资
			if(FormatUtils.isRepeatedClick()){
				
			}else{
				listener.onSelected(1);
			}
			break;
		case R.id.load_err:
			if(FormatUtils.isRepeatedClick()){
				
			}else{
				// Swaps the error layout for the reload panel and reloads from page 1 with no
				// previous response.
				errorLayout.setVisibility(View.GONE);
				reloadErrorLayout.setVisibility(View.VISIBLE);
				loadPage("1",0,null);
			}

			break;
		case R.id.lv_more:
			if(FormatUtils.isRepeatedClick()){
				
			}else{
				// Re-applies the list height using the adapter field, which showP2pList sets only
				// on API 16 and above.
				UiHelper.setListViewHeight(listView, adapter);
			}
			break;

		default:
			break;
		}
	}
}
