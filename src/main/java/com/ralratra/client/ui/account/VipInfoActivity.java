/*
 * Shows the user's membership level screen: a progress bar toward the next level, a
 * linked-membership panel and one recommended product. onCreate binds views, sets the click and
 * scroll listeners, and prepares the shared image loader. It then renders whatever VipInfo is
 * already in AppFlowController's data store, plus the application's home service info, before
 * starting VipInfoLoadTask on a background thread. refreshVipInfo, refreshRecommend, showVipError
 * and startServiceLoad are package-private, so other classes in this package can call them.
 * onClick routes each row to another screen, and onScrollChanged fades the action bar in as the
 * content scrolls.
 */
package com.ralratra.client.ui.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.AccountUserInfo;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.entities.VipInfo;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.login.ID5Activity;
import com.ralratra.client.ui.member.MemberActivity;
import com.ralratra.client.ui.product.ProductDetailsActivity;
import com.ralratra.client.ui.view.ObservableScrollView;
import com.ralratra.client.ui.view.ScrollViewListener;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 *VIP信息
 * 
 */

public class VipInfoActivity extends BaseActivity implements View.OnClickListener, ScrollViewListener {

	public static final String STATUS_UNVERIFIED = "000", STATUS_VERIFIED = "001";
	public static final int STATUS_OFF = 0, STATUS_ON = 1;
	private RelativeLayout linkNoBg;
	private TextView linkNo, linkNo1, linkNo2;
	private LinearLayout linkBg;
	TextView recomNo;
	private TextView levelName, levelNext, nextText, recomName, recomIncome, recomClosure, recomStart,
			levelMinMax;
	RelativeLayout recomNoBg, recomBg, recomSoldoutBg, actionBar;

	private RelativeLayout linkRl, moreRl, personalRl;
	LinearLayout emptyLayout;
	private ImageView vipImage, goImage, progressImage;
	public final static int REQUEST_LOGIN = 1010;
	/**
	 * Static flag read and cleared in onResume; when set, VIP data is reloaded and the local
	 * account status is set to "1", so refreshVipInfo no longer takes the unverified branch.
	 */
	public static boolean needRefresh = false;
	/**
	 * Shared controller whose data store supplies every key read here: "VipInfoResp", "VipError",
	 * "VipErrorMessage" and "accountStatus".
	 */
	AppFlowController cacheManager;
	private ImageLoader imageLoader = null;
	private ImageLoaderConfiguration loaderConfig = null;
	private DisplayImageOptions displayOptions;
	ObservableScrollView detailScroll;
	ServiceInfo serviceInfo;
	private Button topRightButton, soldOutButton;
	/**
	 * Launch extras; null when the intent carried none, which makes refreshVipInfo skip the
	 * account-status check and leave the level name untouched.
	 */
	private Bundle extras;
	/**
	 * Taken from the "AccInfo" extra; its status "0" or "1" picks the header layout in
	 * refreshVipInfo.
	 */
	private AccountUserInfo accountInfo;
	Handler handler = new VipInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_vip_layout);
		cacheManager = AppFlowController.getInstance(this);
		extras = getIntent().getExtras();
		initViews();
		setListeners();
		// initImageLoader must run before the isInited check below so that loaderConfig exists; if
		// the singleton was already initialised, this config is not applied.
		imageLoader = ImageLoader.getInstance();
		initImageLoader();
		if(extras!=null){
			accountInfo = (AccountUserInfo) extras.getSerializable("AccInfo");
		}
		if (!imageLoader.isInited()) {
			imageLoader.init(loaderConfig);
		}
		// Offline: render only cached VipInfo or the empty state, with no spinner and no network
		// load. Online: show the spinner, render cached data and the recommendation at once, then
		// fetch fresh data in the background.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "网络无法连接，请稍后再试", Toast.LENGTH_SHORT);
			refreshVipInfo();
		} else {
			emptyLayout.setVisibility(View.GONE);
			detailScroll.setVisibility(View.VISIBLE);
			ProgressDialogUtil.showProgressDialog(this, "获取数据中...", true);
			refreshVipInfo();
			refreshRecommend();
			loadVipData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared right after use, so the reload runs once per time it is set; the
		// load is asynchronous, so the screen updates later.
		if (needRefresh) {
			loadVipData();
			if(accountInfo!=null){
				accountInfo.setAccountStatus("1");
			}
			needRefresh = false;
		}
	}

	/**
	 * Must run before setListeners, which uses the views found here.
	 */
	private void initViews() {
		topRightButton = (Button) findViewById(R.id.main_top_right);
		vipImage = (ImageView) findViewById(R.id.acc_vip_img);
		levelName = (TextView) findViewById(R.id.acc_vip_level_name);
		goImage = (ImageView) findViewById(R.id.acc_vip_go_img);
		progressImage = (ImageView) findViewById(R.id.acc_vip_progress);

		levelNext = (TextView) findViewById(R.id.acc_vip_level_next);
		nextText = (TextView) findViewById(R.id.acc_vip_next);
		levelMinMax = (TextView) findViewById(R.id.acc_vip_level_min_max);

		recomName = (TextView) findViewById(R.id.acc_vip_recom_name);
		recomIncome = (TextView) findViewById(R.id.acc_vip_recom_income);
		recomClosure = (TextView) findViewById(R.id.acc_vip_recom_closure);
		recomStart = (TextView) findViewById(R.id.acc_vip_recom_start);
		recomNoBg = (RelativeLayout) findViewById(R.id.acc_vip_recom_no_bg);
		recomNo = (TextView) findViewById(R.id.acc_vip_recom_no);
		recomBg = (RelativeLayout) findViewById(R.id.acc_vip_recom_bg);
		recomSoldoutBg = (RelativeLayout) findViewById(R.id.acc_vip_recom_soldout_bg);
		soldOutButton = (Button) findViewById(R.id.acc_vip_sold_out_btn);

		linkNoBg = (RelativeLayout) findViewById(R.id.acc_vip_link_no_bg);
		linkNo = (TextView) findViewById(R.id.acc_vip_link_no);
		linkNo1 = (TextView) findViewById(R.id.acc_vip_link_no1);
		linkNo2 = (TextView) findViewById(R.id.acc_vip_link_no2);
		linkBg = (LinearLayout) findViewById(R.id.acc_vip_link_bg);

		linkRl = (RelativeLayout) findViewById(R.id.acc_vip_link_rl);
		moreRl = (RelativeLayout) findViewById(R.id.acc_vip_more_rl);
		personalRl = (RelativeLayout) findViewById(R.id.acc_vip_personal_rl);
		detailScroll = (ObservableScrollView) findViewById(R.id.vip_detail_scroll);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_vip_empty);
		actionBar = (RelativeLayout) findViewById(R.id.vip_action_bar);

	}

	private void setListeners() {
		topRightButton.setVisibility(View.VISIBLE);
		topRightButton.setText("升级攻略");
		topRightButton.setOnClickListener(this);
		linkRl.setOnClickListener(this);
		moreRl.setOnClickListener(this);
		personalRl.setOnClickListener(this);
		emptyLayout.setOnClickListener(this);
		recomBg.setOnClickListener(this);
		soldOutButton.setOnClickListener(this);
		goImage.setOnClickListener(this);
		detailScroll.setScrollViewListener(this);
		// The gift-bag row is shown only when the app's init data and its inner data are present
		// and the switch is "1"; otherwise it is hidden.
		InitDataResp initDataResp = RalraTraApplication.getInstance().getInitDataResp();
		if (initDataResp != null && initDataResp.getData() != null
				&& "1".equals(initDataResp.getData().getVipGiftBagSwich())) {
			moreRl.setVisibility(View.VISIBLE);

		} else {
			moreRl.setVisibility(View.GONE);

		}
	}

	/**
	 * Renders the VipInfo cached under "VipInfoResp"; with none cached, it shows the empty layout
	 * when offline or dash placeholders when online.
	 */
	final void refreshVipInfo() {
		VipInfo info = (VipInfo) cacheManager.getDataStore().get("VipInfoResp");
		if (info != null) {
			levelNext.setText("还差" + info.getLevelUpWealth() + "点财富值升级至" + info.getNextLevelName());
			nextText.setText("购买" + info.getNextLevelMoney() + "元可完成升级");
			levelMinMax.setText(info.getWealth() + "/" + info.getNextLevelMinWealth());
			if (TextUtils.isEmpty(info.getBadgeLpicUri())) {
				vipImage.setImageResource(R.drawable.acc_vip_img_nomal);
			} else {
				imageLoader.displayImage(info.getBadgeLpicUri(), vipImage, displayOptions);
			}
			progressImage.setVisibility(View.VISIBLE);
			// Progress is wealth divided by the next level's minimum: "300" and "1000" give 0.3,
			// so the bar grows from zero to 30% of its width over one second, pivoted at the left,
			// and fillAfter keeps it there.
			float pro = (Float.parseFloat(info.getWealth()) / Float.parseFloat(info.getNextLevelMinWealth()));
			ScaleAnimation scaleAnimation = new ScaleAnimation(0f, pro, 1, 1, ScaleAnimation.RELATIVE_TO_PARENT, 0f,
					ScaleAnimation.RELATIVE_TO_PARENT, 0f);
			scaleAnimation.setDuration(1000);
			scaleAnimation.setFillAfter(true);
			progressImage.startAnimation(scaleAnimation);
			Logger.logDebug("log_bundle!=null", String.valueOf(extras != null));
			// The level name is written only when the screen was launched with extras. Status "0"
			// replaces it with the unverified label and shows the arrow to verification and the
			// no-link panel. Status "1", or a missing AccountUserInfo, goes to updateLevelStatus;
			// any other status leaves the link panels unchanged.
			if (extras != null) {
				levelName.setText(info.getLevelName());
				levelName.setTextColor(Color.rgb(255, 204, 102));
				if(accountInfo!=null){
					String account = accountInfo.getAccountStatus();
				 if ("0".equals(account)) {
						levelName.setText("未认证用户");
						levelName.setTextColor(Color.WHITE);

						goImage.setVisibility(View.VISIBLE);
						linkBg.setVisibility(View.GONE);
						linkNoBg.setVisibility(View.VISIBLE);
						linkNo.setVisibility(View.GONE);
						linkNo1.setVisibility(View.VISIBLE);
						linkNo2.setVisibility(View.VISIBLE);
					}
					 if ("1".equals(account)) {
						updateLevelStatus(info);
						goImage.setVisibility(View.GONE);
					}

				}else{
					updateLevelStatus(info);
					goImage.setVisibility(View.GONE);
				}
				
			} else {
				updateLevelStatus(info);
				goImage.setVisibility(View.GONE);

			}
			// Even with cached data, being offline swaps the recommendation card for its
			// placeholder.
			if (!NetworkUtil.isNetworkAvailable(this)) {
				recomNoBg.setVisibility(View.VISIBLE);
				recomNo.setVisibility(View.VISIBLE);

				recomBg.setVisibility(View.GONE);
			}
		} else {
			// Nothing cached and offline: show the tap-to-retry empty layout and make the action
			// bar fully opaque, because the hidden scroll view cannot drive onScrollChanged.
			if (!NetworkUtil.isNetworkAvailable(this)) {

				emptyLayout.setVisibility(View.VISIBLE);
				progressImage.setVisibility(View.GONE);
				actionBar.setBackgroundColor(Color.rgb(233, 88, 71));
				actionBar.getBackground().setAlpha(255);
				recomNoBg.setVisibility(View.VISIBLE);
				recomNo.setVisibility(View.VISIBLE);
				recomBg.setVisibility(View.GONE);
				detailScroll.setVisibility(View.GONE);

			} else {
				// Nothing cached but online: keep the scroll view and fill the texts with dash
				// placeholders.
				emptyLayout.setVisibility(View.GONE);
				progressImage.setVisibility(View.GONE);
				detailScroll.setVisibility(View.VISIBLE);
				linkNoBg.setVisibility(View.VISIBLE);
				linkNo.setVisibility(View.VISIBLE);
				linkBg.setVisibility(View.GONE);
				levelName.setText("会员等级：--");
				levelName.setTextColor(Color.WHITE);
				levelNext.setText("还差--点财富值升级至--");
				nextText.setText("购买--元可完成升级");
				linkNoBg.setVisibility(View.VISIBLE);

			}
		}
	}

	/**
	 * When "VipError" is true, toasts the message stored under "VipErrorMessage", or a generic
	 * server-error text when that message is null or empty.
	 */
	final void showVipError() {
		boolean vipError = (Boolean) cacheManager.getDataStore().get("VipError");
		String message = (String) cacheManager.getDataStore().get("VipErrorMessage");
		Logger.logDebug("errormessage", message);
		if (vipError) {
			if (message != null && !TextUtils.isEmpty(message)) {
				ToastUtil.showToast(this, message, ToastUtil.durationMillis);
			} else {
				ToastUtil.showToast(this, "服务器未知错误！", ToastUtil.durationMillis);
				Logger.logError("error", "服务器-未知错误！");
			}
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		// The empty layout acts as a retry button and reloads only when a network is available.
		case R.id.ll_vip_empty:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showToast(this, "网络无法连接，请稍后再试", Toast.LENGTH_SHORT);
			} else {
				ProgressDialogUtil.showProgressDialog(this, "获取数据中...", true);
				loadVipData();
			}
			break;
		// The arrow is visible only for "0" accounts; it opens identity verification, tagged with
		// the origin "会员".
		case R.id.acc_vip_go_img:
			 bundle = new Bundle();
			bundle.putString("from", "会员");
			ActivityNavigator.startActivityWithBundle(this, bundle, ID5Activity.class, false);
			break;
		case R.id.main_top_right:
			EventTracker.trackEventById(this, 301007, "");

			ActivityNavigator.startActivityWithBundle(this, null, VipUpActivity.class, false);
			break;
		case R.id.acc_vip_link_rl:
			EventTracker.trackEventById(this, 301009, "");

			// The choice uses the controller's "accountStatus", not accountInfo. "0" opens
			// verification; any other value, including null, opens MemberActivity with the level
			// from the intent's "AccInfo" when present.
			String account = (String) cacheManager.getDataStore().get("accountStatus");
			if ("0".equals(account)) {
				bundle = new Bundle();
				bundle.putString("from", "会员");
				ActivityNavigator.startActivityWithBundle(this, bundle, ID5Activity.class, false);

			} else {
				accountInfo = (AccountUserInfo) getIntent().getExtras().getSerializable("AccInfo");
				bundle = new Bundle();
				if (accountInfo != null) {
					bundle.putString("level", accountInfo.getLevel());
				}
				ActivityNavigator.startActivityWithBundle(this, bundle, MemberActivity.class, false);
			}
			break;
		case R.id.acc_vip_more_rl:
			EventTracker.trackEventById(this, 301010, "");

			ActivityNavigator.startActivityWithBundle(this, null, VipSharedActivity.class, false);
			break;
		case R.id.acc_vip_personal_rl:
			EventTracker.trackEventById(this, 301011, "");

			bundle = new Bundle();
			// The privilege phone is passed as "mobile" for VipPersonalActivity to show and dial;
			// with no cached info, the bundle is sent empty.
			VipInfo info1 = (VipInfo) cacheManager.getDataStore().get("VipInfoResp");
			if (info1 != null) {
				bundle.putString("mobile", info1.getPrivilegePhone());
			}
			ActivityNavigator.startActivityWithBundle(this, bundle, VipPersonalActivity.class, false);
			break;
		case R.id.acc_vip_recom_bg:
			bundle = new Bundle();
			// This target is shown only when refreshRecommend found home service info that was
			// not sold out.
			bundle.putSerializable("serviceInfo", RalraTraApplication.getInstance().getHomeServiceInfo());
			// The product name is used as the event label.
			EventTracker.trackEventById(this, 301008, RalraTraApplication.getInstance()
					.getHomeServiceInfo().getP2pserviceName());
			ActivityNavigator.startActivityWithBundle(this, bundle, ProductDetailsActivity.class, false);
			break;
		case R.id.acc_vip_sold_out_btn:
			
			// The sold-out button opens the main screen and selects tab index 1.
			ActivityNavigator.startActivityWithBundle(this, null, MainFragmentActivity.class, false);
			MainFragmentActivity.setCurrentTabIndex(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Each call starts a new thread running RecommendServiceLoadTask with this activity.
	 */
	final void startServiceLoad() {
		Thread vipThread = new Thread(new RecommendServiceLoadTask(this));
		vipThread.start();
	}

	/**
	 * Each call starts a new thread running VipInfoLoadTask, so loads started from onCreate,
	 * onResume and the retry tap can overlap.
	 */
	private void loadVipData() {
		Thread vipThread = new Thread(new VipInfoLoadTask(this));
		vipThread.start();
	}

	/**
	 * Sale status "1" shows the sold-out panel, and any other status fills the card. For example,
	 * frozen time 6 reads "6个月后随时可退" when the product type is "1" and "6个月" otherwise; the minimum
	 * amount goes through FormatUtils.formatWan with "元" appended.
	 */
	final void refreshRecommend() {
		serviceInfo = RalraTraApplication.getInstance().getHomeServiceInfo();
		if (serviceInfo != null) {
			if ("1".equals(serviceInfo.getSaleStatus())) {
				recomNoBg.setVisibility(View.GONE);
				nextText.setVisibility(View.VISIBLE);
				recomBg.setVisibility(View.GONE);
				recomSoldoutBg.setVisibility(View.VISIBLE);
			} else {
				recomNoBg.setVisibility(View.GONE);
				nextText.setVisibility(View.VISIBLE);
				recomBg.setVisibility(View.VISIBLE);
				recomSoldoutBg.setVisibility(View.GONE);
				recomName.setText(serviceInfo.getP2pserviceName());
				recomIncome.setText(serviceInfo.getExpectedIncome());
				recomStart.setText(FormatUtils.formatWan(serviceInfo.getInvestMinAmount()) + "元");
				if (serviceInfo.getProductType() != null && "1".equals(serviceInfo.getProductType())) {
					recomClosure.setText(serviceInfo.getFrozenTime() + "个月后随时可退");
				} else {
					recomClosure.setText(serviceInfo.getFrozenTime() + "个月");
				}
			}
		} else {
			// With no home service info, the recommendation area shows its placeholder and the
			// upgrade-price line is hidden.
			recomNoBg.setVisibility(View.VISIBLE);
			recomNo.setVisibility(View.VISIBLE);
			nextText.setVisibility(View.GONE);
			recomBg.setVisibility(View.GONE);
			recomSoldoutBg.setVisibility(View.GONE);
		}

	}

	/**
	 * Display options show the default badge while loading and cache images in memory and on disk.
	 * The loader config uses three threads and a weak-reference memory cache.
	 */
	private void initImageLoader() {
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.acc_vip_img_nomal)
				.cacheInMemory(true).cacheOnDisc(true).build();
		loaderConfig = new ImageLoaderConfiguration.Builder(this).threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Background alpha follows the scroll offset, capped at 255: y = 100 gives alpha 100 and y
		// = 400 gives 255; at the top, the bar is white and fully transparent.
		if (y > 0) {
			actionBar.setBackgroundColor(Color.rgb(220, 89, 60));
			actionBar.getBackground().setAlpha(y > 255 ? 255 : y);
		} else {
			actionBar.setBackgroundColor(Color.rgb(255, 255, 255));
			actionBar.getBackground().setAlpha(0);
		}

	}

	/**
	 * 连锁会员和会员权益的显示。
	 * @param info 会员个人信息
	 */
	private void updateLevelStatus(VipInfo info) {
		Logger.logDebug("LevelNum", info.getLevelNum());
		// An empty level number, or one of 0 or less, shows the no-link panel. A value such as "2"
		// shows the link panel, plus the personal adviser row only when isKA is "1".
		if (TextUtils.isEmpty(info.getLevelNum())) {
			linkBg.setVisibility(View.GONE);
			linkNoBg.setVisibility(View.VISIBLE);
			linkNo.setVisibility(View.GONE);
			linkNo1.setVisibility(View.VISIBLE);
			linkNo2.setVisibility(View.VISIBLE);
		} else if (Integer.parseInt(info.getLevelNum()) > 0) {
			linkBg.setVisibility(View.VISIBLE);
			Logger.logDebug("isKA", info.getIsKA());
			if ("1".equals(info.getIsKA())) {
				personalRl.setVisibility(View.VISIBLE);
			} else {
				personalRl.setVisibility(View.GONE);
			}
			linkNoBg.setVisibility(View.GONE);
		} else {
			linkBg.setVisibility(View.GONE);
			linkNoBg.setVisibility(View.VISIBLE);
			linkNo.setVisibility(View.GONE);
			linkNo1.setVisibility(View.VISIBLE);
			linkNo2.setVisibility(View.VISIBLE);
		}
	}
}
