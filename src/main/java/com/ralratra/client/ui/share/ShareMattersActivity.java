/*
 * Shows a share panel for an invite link that carries a referral reward, and sends that link to a
 * WeChat friend, WeChat moments, SMS, the clipboard or a QR-code screen. onCreate sizes the
 * window, sets up the image loader and binds views. initData then computes the reward figures with
 * BigDecimal, reads style, source and gift flags from the intent, and lays out one of three
 * styles. Each share button builds a tracking URL from the stored passportId; a user who is not
 * logged in goes to LoginActivity with a request code, and onActivityResult replays the chosen
 * action after login. The static flags sharePending and giftShareDone and the data-store key
 * "WeChatShareSuccess" carry the state of an outside share back into onResume, which closes the
 * screen and, in gift mode, sets a result for the caller.
 */
package com.ralratra.client.ui.share;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.core.SessionStore;
import com.ralratra.client.entities.RecommendShare;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.account.TwoDimensionActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.view.ExpandableLayout;
import com.ralratra.client.ui.view.ExpandListener;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.math.BigDecimal;

/**
 * Acts as its own click listener for every share control and as the ExpandListener of the
 * expandable rules section, so all UI events arrive in onClick and onExpandChanged.
 */
public class ShareMattersActivity extends BaseActivity implements View.OnClickListener, ExpandListener{
	/**
	 * Keys of the intent extras; initData reads the style and source keys as strings.
	 */
	public static final String EXTRA_SHARE_OBJECT 	= "share.object";
	public static final String EXTRA_SHARE_STYLE 	= "shareStyle.type";
	public static final String EXTRA_SHARE_FROM 	= "share.from";
	/**
	 * Values of EXTRA_SHARE_STYLE compared in applyShareStyle; any value other than the dialog and
	 * full ones, STYLE_PANEL included, gets the panel layout.
	 */
	public static final String STYLE_DIALOG			= "0";
	public static final String STYLE_FULL 			= "1";
	public static final String STYLE_PANEL			= "3";
	/**
	 * Values of EXTRA_SHARE_FROM; they pick the sourceCode sent in share links and which tracking
	 * ids are reported.
	 */
	public static final String SOURCE_HOME			= "home";
	public static final String SOURCE_SUCCESS		= "success";
	/**
	 * Request codes for the LoginActivity launch made by each share action; onActivityResult uses
	 * them to replay that action once the user returns logged in.
	 */
	public static final int REQUEST_WECHAT_FRIEND = 1000;
	public static final int REQUEST_WECHAT_MOMENTS = 1001;
	public static final int REQUEST_SMS = 1002;
	public static final int REQUEST_COPY = 1003;
	public static final int REQUEST_INCOME_LOGIN = 1004;
	public static final int REQUEST_RESERVED = 1005;
	public static final int REQUEST_SCAN_LOGIN = 1006;
	/**
	 * Used both as a request code, for the QR-code screen and the SMS app, and as the result code
	 * this activity hands to its caller after a share completes.
	 */
	public static final int REQUEST_TWO_DIMENSION = 2048;
	
	/**
	 * Parameter name swapped out of the share text: the SMS path replaces it with c_msg and the
	 * copy path with c_fzlj, so those channels send a different value in its place.
	 */
	public static final String PARAM_CLIENT_TYPE = "client_type";
	public static final int TYPE_WECHAT_SESSION = 0;
	public static final int TYPE_WECHAT_TIMELINE = 1;
	/**
	 * Rebate fraction multiplied by REWARD_LIMIT in initData to give the total reward shown to the
	 * user.
	 */
	public static final float REBATE_RATE = 0.0100f;
	public static final int REWARD_LIMIT = 50000;//元
	/**
	 * Static, so it outlives this instance; set once a share is launched and checked in onResume
	 * to close the screen when the user comes back. initData resets it for each new screen.
	 */
	private static boolean sharePending = false;
	/**
	 * Set when a gift-mode WeChat friend share starts; onResume then sets the success result and
	 * closes. Public and static, and reset in initData.
	 */
	public static boolean giftShareDone = false;
	
	//分享文案的配图
	private static final int[] SHARE_BANNER_IMAGES = new int[]{R.drawable.share_ydy3, R.drawable.share_ydy5, R.drawable.share_ydy6};

	// 主界面分享文本
	String shareTitle;
	String shareContent;

	private String sourceFrom; // 请求分享的来源
	/**
	 * True when the intent carries the GetGift flag; gift mode hides the copy option, keeps the
	 * screen open after some shares and reports a result when the share ends.
	 */
	private boolean giftMode = false;
	
	/**
	 * Overwritten by each share action before it is used.
	 */
	private String shareUrl = "http://invite.example/sell/ydy";

	/**
	 * Replaced by the intent's value in initData, which is null when that extra is absent, and by
	 * STYLE_PANEL when the info text is tapped.
	 */
	private String shareStyle = STYLE_FULL;

	private int defaultHeight = 500;
	private int scrollOffset = 0;
	private int scrollStep = 0;

	ImageLoader imageLoader = null;
	private ImageLoaderConfiguration loaderConfig = null;
	
	//分享的渠道号，手机端定义
	private String sourceCode = "";//C203表示首页，C204表示投标成功页面
	
	//发送UI线程消息
	Handler uiHandler = new ShareHandler(this);
	
	private ImageView topRightIcon;
	private TextView incomeText;
	private TextView shareInfoText;
	private Button cancelButton;
	private ScrollView shareScrollView;
	private TextView headerText;
	private TextView shareWechatText;
	private TextView shareMomentsText;
	private TextView shareSmsText;
	private TextView shareCopyText;
	private TextView scanText;
	private ExpandableLayout expandableLayout;
	private LinearLayout shareToLayout;
	private RelativeLayout topLayout;
	
	private ShareMessage shareMessage;
	
	AppFlowController userSession;
	SessionStore sessionCache;
	// 分享信息缓存
	RecommendShare recommendShare;
	
	private Window window;
	private DisplayImageOptions displayOptions;
	
	//奖励相关字段文案
	TextView titleText;
	TextView bonusRebateText;
	TextView refereeAmountText;
	TextView reward1MonthText;
	TextView reward3MonthText;
	TextView reward6MonthText;
	TextView reward9MonthText;
	TextView reward12MonthText;
	TextView rewardRule1Text;
	TextView rewardRule2Text;
	TextView rewardRule3Text;
	TextView rewardRule4Text;
	
	/**
	 * When still null at share time, the WeChat paths decode a default drawable into it; that
	 * bitmap is then reused by later shares.
	 */
	Bitmap shareThumb;
	public String rebateText;			// 返现比例
	public String rewardMessage;		// 激励消息（按 0.01 比例与 5万元上限计算得出）
	public String reward1MonthAmount;	// 1个月期项目的激励
	public String reward3Month;			// 3个月期项目的激励
	public String reward6Month;			// 6个月期
	public String reward9Month;			// 9个月期
	public String reward12Month;		// 12个月期
	
	/**
	 * Views are bound before initData wires listeners and fills texts, and the loader
	 * configuration is built before the image loader is initialised.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// setFinishOnTouchOutside exists only from API 11, so older devices skip it; keeping it
		// false stops a touch outside the window from closing the share screen.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			setFinishOnTouchOutside(false);
		}
		// Android requires window features to be requested before setContentView; calling this
		// later throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		setContentView(R.layout.share_matters_layout);

		window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		// 	分享以及文案高度自适应即宽度为填满屏幕，高度为自适应
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The edited attributes take effect only once written back to the window.
		window.setAttributes(params);
		
		// The session's data store holds passportId and the WeChatShareSuccess flag, which are
		// read throughout this class.
		userSession = AppFlowController.getInstance(this);
		sessionCache = userSession.getDataStore();
		
		imageLoader = ImageLoader.getInstance();
		initImageOptions(R.drawable.ic_share_wechat);
		// ImageLoader is a process-wide singleton that is initialised once, so the config built
		// here is used only if no other screen initialised it first.
		if(!imageLoader.isInited()){
			imageLoader.init(loaderConfig);
		}
		
		bindViews();
		initData();
	}
	
	/**
	 * 初始化图片加载选项
	 */
	private void initImageOptions(int defaultImage){
		// The default image stands in while loading, for an empty URI and on failure; the loader
		// config uses three threads, a weak-reference memory cache and one cached size per image.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(defaultImage)
				 .showImageForEmptyUri(defaultImage)
				 .showImageOnFail(defaultImage)
				 .cacheInMemory(true)	// 加载后缓存到内存
				 .cacheOnDisc(true)		// 加载后缓存到磁盘
				 .build();
		loaderConfig = new ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
	}

	/**
	 * Drops the cached RecommendShare entry and removes all pending uiHandler callbacks and
	 * messages, so none of them runs after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		sessionCache.remove("RecommendShare");
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Looks up every view once; the casts assume the layout's view types match, and this must run
	 * before initData, which uses these fields.
	 */
	private void bindViews() {
		topRightIcon = (ImageView) findViewById(R.id.main_top_right);
		incomeText = (TextView) findViewById(R.id.tv_check_share_income);
		shareInfoText = (TextView) findViewById(R.id.share_info);
		cancelButton = (Button) findViewById(R.id.share_cancel);
		shareScrollView = (ScrollView) findViewById(R.id.ll_share_1);
		expandableLayout = (ExpandableLayout) findViewById(R.id.expandableLayout);
		headerText = (TextView) findViewById(R.id.header_text);
		shareWechatText = (TextView) findViewById(R.id.share_to_wechat);
		shareMomentsText = (TextView) findViewById(R.id.share_to_wechat_moments);
		shareSmsText = (TextView) findViewById(R.id.share_to_SMS);
		shareCopyText = (TextView) findViewById(R.id.share_to_copy);
		scanText = (TextView) findViewById(R.id.tv_share_to_sacn);
		shareToLayout = (LinearLayout) findViewById(R.id.share_to);
		topLayout = (RelativeLayout) findViewById(R.id.rl_share_top);
		titleText = (TextView) findViewById(R.id.tv_main_top_title);
		bonusRebateText = (TextView) findViewById(R.id.share_bonus_rebate);
		refereeAmountText = (TextView) findViewById(R.id.share_referee_amount);
		reward1MonthText = (TextView) findViewById(R.id.reward_1month);
		reward3MonthText = (TextView) findViewById(R.id.reward_3month);
		reward6MonthText = (TextView) findViewById(R.id.reward_6month);
		reward9MonthText = (TextView) findViewById(R.id.reward_9month);
		reward12MonthText = (TextView) findViewById(R.id.reward_12month);
		rewardRule1Text = (TextView) findViewById(R.id.share_reward_rule_1);
		rewardRule2Text = (TextView) findViewById(R.id.share_reward_rule_2);
		rewardRule3Text = (TextView) findViewById(R.id.share_reward_rule_3);
		rewardRule4Text = (TextView) findViewById(R.id.share_reward_rule_4);
	}

	/**
	 * Registers listeners, computes and fills the reward texts, starts PreloadTask on a new
	 * thread, then reads the intent extras and applies the layout style.
	 */
	private void initData() {
		topRightIcon.setOnClickListener(ShareMattersActivity.this);
		incomeText.setOnClickListener(this);
		shareInfoText.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		expandableLayout.setmOnContentLayoutChangeListener(ShareMattersActivity.this);
		shareWechatText.setOnClickListener(this);
		shareMomentsText.setOnClickListener(this);
		shareSmsText.setOnClickListener(this);
		shareCopyText.setOnClickListener(this);
		scanText.setOnClickListener(this);
		
		// The rate is taken from the float's shortest decimal string, so it is exactly 0.01 and
		// every product here is the round figure. 0.01 × 100 = 1, giving a rebate text of "1%".
		BigDecimal rebate = new BigDecimal(String.valueOf(REBATE_RATE));
		BigDecimal rewardLimit = new BigDecimal(REWARD_LIMIT);
		BigDecimal reward = rebate.multiply(rewardLimit);				//总奖励额
		// divide with rounding mode 2 (ROUND_CEILING) keeps the dividend's scale of 2 and rounds
		// up: 500.00 / 12 = 41.666… becomes 41.67.
		BigDecimal amount1Month = rebate.multiply(rewardLimit).divide(new BigDecimal(12), 2);	//1个月标的购投激励额
		
		//返现比例
		rebateText = FormatUtils.formatAmountTruncated(rebate.multiply(new BigDecimal(100)).toString(), 0) + "%";
		//总的激励条件
		rewardMessage =  "你获得"
							+ FormatUtils.formatAmountTruncated(reward.toString(), 0)
							+ "元奖励";
		//相应月标的激励数
		reward1MonthAmount = FormatUtils.formatAmountTruncated(amount1Month.toString(), 1);
		// Longer terms are multiples of the rounded monthly figure, not of the exact total: 41.67
		// × 3 = 125.01, × 6 = 250.02, × 9 = 375.03, × 12 = 500.04, each then formatted with 0
		// decimals.
		reward3Month = FormatUtils.formatAmountTruncated(amount1Month.multiply(new BigDecimal(3)).toString(), 0);
		reward6Month = FormatUtils.formatAmountTruncated(amount1Month.multiply(new BigDecimal(6)).toString(), 0);
		reward9Month = FormatUtils.formatAmountTruncated(amount1Month.multiply(new BigDecimal(9)).toString(), 0);
		reward12Month = FormatUtils.formatAmountTruncated(amount1Month.multiply(new BigDecimal(12)).toString(), 0);
		
		shareTitle = getString(R.string.share_recomand_title);
		shareContent = getString(R.string.share_recomand_content);
		
		//为文案赋值
		titleText.setText(String.format(getResources().getString(R.string.share_title), rebateText));
		bonusRebateText.setText(String.format(getResources().getString(R.string.share_bonus_rebate), rebateText));
		refereeAmountText.setText(rewardMessage);
		reward1MonthText.setText(String.format(getResources().getString(R.string.share_reward_1month), reward1MonthAmount));
		reward3MonthText.setText(String.format(getResources().getString(R.string.share_reward_3month), reward3Month));
		reward6MonthText.setText(String.format(getResources().getString(R.string.share_reward_6month), reward6Month));
		reward9MonthText.setText(String.format(getResources().getString(R.string.share_reward_9month), reward9Month));
		reward12MonthText.setText(String.format(getResources().getString(R.string.share_reward_12month), reward12Month));
		rewardRule1Text.setText(getResources().getString(R.string.share_reward_rule_message_1));
		rewardRule2Text.setText(getResources().getString(R.string.share_reward_rule_message_2));
		rewardRule3Text.setText(String.format(getResources().getString(R.string.share_reward_rule_message_3), rebateText));
		
		// 启动后台任务
		new Thread(new PreloadTask(ShareMattersActivity.this)).start();

		// Extras override the defaults only when a bundle is present; getString returns null for a
		// missing key, so a bundle without a style leaves shareStyle null and applyShareStyle
		// falls to its last branch.
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			shareStyle = intent.getExtras().getString(EXTRA_SHARE_STYLE);
			sourceFrom = intent.getExtras().getString(EXTRA_SHARE_FROM);
			if (intent.getExtras().getBoolean("GetGift")){
				giftMode = true;
				shareCopyText.setVisibility(View.GONE);
			}
		}

		// Any other or missing source leaves sourceCode empty, so the sharefrom parameter of every
		// link has no value.
		if (SOURCE_HOME.equals(sourceFrom)) {
			//来自首页
			sourceCode = "C203";
		} else if (SOURCE_SUCCESS.equals(sourceFrom)) {
			//来自投标成功页面
			sourceCode = "C204";
		}

		applyShareStyle(shareStyle);
		// Resetting both static flags after layout means a new screen never inherits a finished
		// share from an earlier instance.
		giftShareDone = false;
		sharePending = false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}
	
	/**
	 * The dialog style pads the top of the window by a resource value and shows only the info text
	 * and the cancel button. The full style shows the scrolling rules with the top-right close
	 * icon. Every other value, null included, shows the rules with a cancel button instead.
	 */
	private void applyShareStyle(String style) {
		if (STYLE_DIALOG.equals(style)) {
			window.getDecorView().setPadding(0,
					getResources().getInteger(R.integer.share_dialog_padding_top), 0, 0);
			topRightIcon.setVisibility(View.GONE);
			shareScrollView.setVisibility(View.GONE);
			shareInfoText.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		} else if (STYLE_FULL.equals(style)) {
			window.getDecorView().setPadding(0, 0, 0, 0);
			topRightIcon.setVisibility(View.VISIBLE);
			shareScrollView.setVisibility(View.VISIBLE);
			shareInfoText.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		} else {
			window.getDecorView().setPadding(0, 0, 0, 0);
			topRightIcon.setVisibility(View.GONE);
			shareScrollView.setVisibility(View.VISIBLE);
			shareInfoText.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each share case reports a click, then either performs the share for a logged-in user or
	 * opens LoginActivity with its own request code; the local weiChatIdentifier holds the channel
	 * code that is appended to the link.
	 */
	@Override
	public void onClick(View v) {
		String weiChatIdentifier;
		switch (v.getId()) {
		// Tracks which entry screen was closed, then closes through onBackPressed.
		case R.id.main_top_right:

			if (SOURCE_HOME.equals(sourceFrom)) {
				// 点击首页进入分享埋点
				EventTracker.trackEventById(ShareMattersActivity.this, 281014, "");
			} else if (SOURCE_SUCCESS.equals(sourceFrom)) {
				// 点击支付成功进入分享埋点
				EventTracker.trackEventById(ShareMattersActivity.this, 281006, "");
			}

			onBackPressed();
			break;
		// In dialog style, tapping the info text switches to the panel layout without reopening
		// the activity.
		case R.id.share_info:
			shareStyle = STYLE_PANEL;
			applyShareStyle(shareStyle);
			break;
			
		case R.id.tv_check_share_income://查看分销收入
			if (SOURCE_HOME.equals(sourceFrom)) {
				EventTracker.trackEventById(ShareMattersActivity.this, 281008, "");
			} else if (SOURCE_SUCCESS.equals(sourceFrom)) {
				EventTracker.trackEventById(ShareMattersActivity.this, 281016, "");
			}
			// The income page URL carries the passportId read from the data store; when logged
			// out, the same page opens later through REQUEST_INCOME_LOGIN.
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				String url = "http://invite.example/sell/fromapp?ppid="
						+ (String) userSession.getDataStore().get("passportId") 
						+ "&from=app&to=user_center";
				Bundle bundle = new Bundle();
				bundle.putString("title", getString(R.string.success_share));
				bundle.putString("share", "0");
				bundle.putString("url", url);
				bundle.putInt("webViewType", WebActivity.TYPE_SHARE_URL);
				ActivityNavigator.startActivityWithBundle(this,bundle,WebActivity.class, false);
			} else {
				// The login state is set to STATE_FROM_SHARE before LoginActivity is started; the
				// same two steps come before every login redirect in this class.
				LoginActivity.setLoginState(LoginActivity.STATE_FROM_SHARE);
				ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_INCOME_LOGIN);
				UiHelper.pushActivityFromTop(this);
			}
			break;
		
		//分享点击事件
		case R.id.share_to_wechat:
			//分享给微信好友
			reportShareClick(getString(R.string.share_wechat));
			// The network and WeChat-install checks come before the login check, so a logged-out
			// user without WeChat sees a toast instead of the login screen.
			if (!NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity())) {
				ToastUtil.showToastResId(ShareMattersActivity.this, R.string.toast_message_net, ToastUtil.durationMillis);
				break;
			}
			
			if (!WeChatShareHelper.getInstance(ShareMattersActivity.this).isWXAppInstalled()) {
				ToastUtil.showToastResId(ShareMattersActivity.this, R.string.share_wechat_no_installed, Toast.LENGTH_SHORT);
				break;
			}
			
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				weiChatIdentifier = "shareto=C2002";
				// Link layout: rel is the passportId, shareto names the channel and sharefrom is
				// sourceCode; the share channels differ only in the shareto value.
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				if (shareThumb == null) {
					//使用默认图片
					shareThumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_wechat);
				}
				
				// In gift mode the friend share also tracks the gift label, broadcasts the
				// request-for-gift action and sets giftShareDone before WeChat opens, so onResume
				// closes the screen with a result when the user returns.
				if (giftMode) {
					EventTracker.trackEventCodeWithLabel(this, 271006, getResources().getString(R.string.gift_wechat_friend));
					sendBroadcast(new Intent("request for gift"));
					giftShareDone = true;
				}
				
				// The first argument false marks a friend share; the moments path passes true.
				WeChatShareHelper.getInstance(ShareMattersActivity.this)
					.shareWebpage(false, shareUrl, shareTitle, shareContent, shareThumb);
				// sharePending makes onResume close the screen on return; outside gift mode the
				// screen closes at once instead.
				sharePending = true;
				if (!giftMode) {
					// 关闭分享页
					onBackPressed();
				}
			} else {
				//跳转登录界面
				LoginActivity.setLoginState(LoginActivity.STATE_FROM_SHARE);
				ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_WECHAT_FRIEND);
				UiHelper.pushActivityFromTop(this);
			}
			break;
		// Same checks as the friend share, but the moments share passes shareContent as both title
		// and description and sets no giftShareDone; in gift mode onResume reacts to the
		// WeChatShareSuccess value or to sharePending instead.
		case R.id.share_to_wechat_moments:
			reportShareClick(getString(R.string.share_wechat_moments));
			if (!NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity())) {
				ToastUtil.showToastResId(ShareMattersActivity.this, R.string.toast_message_net, ToastUtil.durationMillis);
				break;
			}
			
			if (!WeChatShareHelper.getInstance(ShareMattersActivity.this).isWXAppInstalled()) {
				ToastUtil.showToastResId(ShareMattersActivity.this, R.string.share_wechat_no_installed, Toast.LENGTH_SHORT);
				break;
			}
			
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				weiChatIdentifier = "shareto=C2001";
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				if (shareThumb == null) {
					//使用默认图片
					shareThumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_wechat);
				}
				
				//微信朋友圈分享内容
				WeChatShareHelper.getInstance(ShareMattersActivity.this)
					.shareWebpage(true, shareUrl, shareContent, shareContent, shareThumb);
				sharePending = true;
				
				// Outside gift mode the screen closes at once; in gift mode it only logs the
				// moments gift label and waits for onResume.
				if (!giftMode) {
					onBackPressed();
				} else {
					EventTracker.trackEventCodeWithLabel(this, 271006, getResources().getString(R.string.gift_wechat_mon));
				}
			} else {
				//跳转登录界面
				LoginActivity.setLoginState(LoginActivity.STATE_FROM_SHARE);
				ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_WECHAT_MOMENTS);
				UiHelper.pushActivityFromTop(this);
			}
			break;
			
		// The QR-code share opens TwoDimensionActivity with the link; its return under
		// REQUEST_TWO_DIMENSION makes onActivityResult set the success result and close.
		case R.id.tv_share_to_sacn:
			reportShareClick(getString(R.string.scan_now));
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				weiChatIdentifier = "shareto=C2011";
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				Bundle bundle = new Bundle();
				bundle.putString("url", shareUrl);
				ActivityNavigator.startActivityForResult(this, TwoDimensionActivity.class, bundle, REQUEST_TWO_DIMENSION);
				sharePending = true;
			} else {
				LoginActivity.setLoginState(LoginActivity.STATE_FROM_SHARE);
				ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_SCAN_LOGIN);
				UiHelper.pushActivityFromTop(this);
			}
			break;
		
		//分享短信点击事件
		case R.id.share_to_SMS:
			// The SMS share opens the messaging app with an empty smsto recipient; the body is
			// shareContent followed by the link, and replace swaps client_type anywhere in that
			// text, content included.
			reportShareClick(getString(R.string.share_SMS));
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				weiChatIdentifier = "shareto=C2010";
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				 Uri smsToUri = Uri.parse("smsto:");    
			     Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			     mIntent.putExtra("sms_body", (shareContent + shareUrl).replace(PARAM_CLIENT_TYPE, "c_msg"));   
			     // Started for REQUEST_TWO_DIMENSION, so the return from the messaging app is
			     // handled like the QR screen and sets the success result.
			     startActivityForResult(mIntent,REQUEST_TWO_DIMENSION);
			     sharePending = true;
			     if (!giftMode) {
						onBackPressed();
				 }else {
					 EventTracker.trackEventCodeWithLabel(this, 271006, getResources().getString(R.string.gift_SMS));
				 }
			} else {
				//跳转登录界面
				LoginActivity.setLoginState(LoginActivity.STATE_FROM_SHARE);
				ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_SMS);
				UiHelper.pushActivityFromTop(this);
			}
			break;
			
		// The copy share needs no network or WeChat check and closes the screen straight away,
		// whether or not gift mode is on.
		case R.id.share_to_copy:
			reportShareClick(getString(R.string.share_copy));
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				weiChatIdentifier = "shareto=C2009";
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				
				//复制链接时把链接中的client_type替换成c_fzlj
				copyToClipboard(shareUrl.replace(PARAM_CLIENT_TYPE, "c_fzlj"), ShareMattersActivity.this);
				ToastUtil.showToastResId(ShareMattersActivity.this, R.string.share_copy, Toast.LENGTH_SHORT);
				onBackPressed();
			} else {
				LoginActivity.setLoginState(LoginActivity.STATE_FROM_SHARE);
				ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_COPY);
				UiHelper.pushActivityFromTop(this);
			}
			break;

		// Cancel is reported under one id, plus the gift label in gift mode, before the screen
		// closes.
		case R.id.share_cancel:
			// 点击取消按钮 取消埋点
			EventTracker.trackEventById(ShareMattersActivity.this, 281005, "");
			if (giftMode) {
				EventTracker.trackEventCodeWithLabel(this, 271006, getResources().getString(R.string.gift_cancel));
			}
			onBackPressed();
			break;
		default:
			break;
		}

	}

	/**
	 * Every close path goes through here: it clears the WeChatShareSuccess flag so the next share
	 * starts without an old outcome, finishes the activity and plays the slide-to-bottom
	 * transition.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		userSession.getDataStore().remove("WeChatShareSuccess");
		finish();
		UiHelper.pushActivityFromBottom(this);
	}

	/**
	 * 复制分享链接
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void copyToClipboard(String text, Context context) {
		// ClipData and the content ClipboardManager exist from API 11; older devices use the
		// text-only android.text.ClipboardManager. The label passed to newPlainText is the text
		// itself.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard  = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(text, text);
			clipboard.setPrimaryClip(clip);
		}else{
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);  
			clipboard.setText(text);
		}
	}
	
	/**
	 * 微信分享，构造多媒体消息
	 */
	void buildWeChatMessage(int type, ShareMessage shareMessage){
		//多媒体消息，网页
		WXMediaMessage.IMediaObject mediaObject = new WXWebpageObject();
		((WXWebpageObject)mediaObject).webpageUrl = shareMessage.getDownURL();
		// Builds a webpage message from shareMessage's URL, title and text, with the launcher icon
		// as its thumbnail, plus a request whose transaction id starts with "webpage".
		WXMediaMessage mediaMessage = new WXMediaMessage(mediaObject);
		mediaMessage.title = shareMessage.getTitle();
		mediaMessage.description = shareMessage.getText();
		//分享的图片
		mediaMessage.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransaction("webpage");
		req.message = mediaMessage;
		// TYPE_WECHAT_SESSION chooses a chat share; any other type, not only TYPE_WECHAT_TIMELINE,
		// chooses the moments timeline.
		req.scene = (type == TYPE_WECHAT_SESSION) ? 
				SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
	}
	
	/**
	 * The id is the prefix followed by the current time in milliseconds, or the time alone for a
	 * null prefix, so two calls with one prefix in the same millisecond give the same id.
	 */
	private String createTransaction(String string){
		return (string == null) ? String.valueOf(System.currentTimeMillis()) : 
			string + System.currentTimeMillis();
	}

	
	/**
	 * Both directions report the same tracking id; only the header's right-hand arrow changes.
	 * Before API 17, setCompoundDrawables needs bounds set by hand, taken here from the drawable's
	 * minimum size.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onExpandChanged(boolean expand) {
		if (expand) {
			EventTracker.trackEventById(ShareMattersActivity.this, 281007, "");
			//展开
			Drawable drawable = getResources().getDrawable(R.drawable.ic_content_expand);
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				headerText.setCompoundDrawables(null, null, drawable, null);
			}else{
				headerText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_content_expand), null);
			}
		} else {
			EventTracker.trackEventById(ShareMattersActivity.this, 281007, "");
			Drawable drawable = getResources().getDrawable(R.drawable.ic_content_collapse);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
				headerText.setCompoundDrawables(null, null, drawable, null);
			}else{
				headerText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			}
		}
	}
	
	/**
	 * Each login request code replays the action chosen before login, but only if the user is now
	 * logged in; otherwise nothing happens. resultCode is never checked, so the replay depends
	 * only on login state.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Here the login check comes before the WeChat-install check, the reverse of the order in
		// onClick.
		case REQUEST_WECHAT_FRIEND:
			if (!NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity())) {
				ToastUtil.showToastResId(ShareMattersActivity.this, R.string.toast_message_net, ToastUtil.durationMillis);
				break;
			}
			
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				if (!WeChatShareHelper.getInstance(ShareMattersActivity.this).isWXAppInstalled()) {
					ToastUtil.showToastResId(ShareMattersActivity.this, R.string.share_wechat_no_installed, Toast.LENGTH_SHORT);
					break;
				}
				String weiChatIdentifier = "shareto=C2002";
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				if (shareThumb == null) {
					//使用默认图片
					shareThumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_wechat);
				}
				if (giftMode) {
					EventTracker.trackEventCodeWithLabel(this, 271006, getResources().getString(R.string.gift_wechat_friend));
					sendBroadcast(new Intent("request for gift"));
					giftShareDone = true;
					// Unlike the gift path in onClick, this one sets the success result here, and
					// the screen closes right after the share call.
					setResult(REQUEST_TWO_DIMENSION);
				}
				WeChatShareHelper.getInstance(ShareMattersActivity.this).shareWebpage(false, shareUrl, shareTitle, shareContent, shareThumb);
				onBackPressed();
			}
			break;
		case REQUEST_WECHAT_MOMENTS:
			if (!NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity())) {
				ToastUtil.showToastResId(ShareMattersActivity.this, R.string.toast_message_net, ToastUtil.durationMillis);
				break;
			}
			
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				if (!WeChatShareHelper.getInstance(ShareMattersActivity.this).isWXAppInstalled()) {
					ToastUtil.showToastResId(ShareMattersActivity.this, R.string.share_wechat_no_installed, Toast.LENGTH_SHORT);
					break;
				}
				String weiChatIdentifier = "shareto=C2001";
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				if (shareThumb == null) {
					//使用默认图片
					shareThumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_wechat);
				}
				WeChatShareHelper.getInstance(ShareMattersActivity.this).shareWebpage(true, shareUrl, shareContent, shareContent, shareThumb);
				onBackPressed();
			}
			break;
		case REQUEST_SMS:
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				String weiChatIdentifier = "shareto=C2010";
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				 Uri smsToUri = Uri.parse("smsto:");    
			     Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			     mIntent.putExtra("sms_body", (shareContent + shareUrl).replace(PARAM_CLIENT_TYPE, "c_msg"));   
			     // Started with startActivity, so the return from the messaging app is not routed
			     // back through REQUEST_TWO_DIMENSION.
			     startActivity(mIntent);
			     onBackPressed();
			}
			break;
		case REQUEST_COPY:
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				String weiChatIdentifier = "shareto=C2009";
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				
				//复制链接时把链接中的client_type替换成c_fzlj
				copyToClipboard(shareUrl.replace(PARAM_CLIENT_TYPE, "c_fzlj"), ShareMattersActivity.this);
				ToastUtil.showToastResId(ShareMattersActivity.this, R.string.share_copy, Toast.LENGTH_SHORT);
				onBackPressed();
			}
			break;
		// Same income page as in onClick, opened only after a successful login.
		case REQUEST_INCOME_LOGIN:
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				String url = "http://invite.example/sell/fromapp?ppid="
						+ (String) userSession.getDataStore().get("passportId") 
						+ "&from=app&to=user_center";
				Bundle bundle = new Bundle();
				bundle.putString("title", getString(R.string.success_share));
				bundle.putString("share", "0");
				bundle.putString("url", url);
				ActivityNavigator.startActivityWithBundle(this,bundle,WebActivity.class, false);
			}
			break;
		case REQUEST_SCAN_LOGIN:
			if(RalraTraApplication.getInstance().isLoggedIn()){
				String weiChatIdentifier = "shareto=C2011";
				shareUrl = "http://invite.example/sell/ydy?rel="+(String)userSession.getDataStore().get("passportId")+"&media=android&flag=ydy&skin=1&"+weiChatIdentifier+"&sharefrom=" + sourceCode;
				Bundle bundle = new Bundle();
				bundle.putString("url", shareUrl);
				// Uses the bundle launcher rather than the request-code variant used in onClick.
				ActivityNavigator.startActivityWithBundle(ShareMattersActivity.this, bundle, TwoDimensionActivity.class, true);
			}
			break;
		// Reached on return from the QR screen or the SMS app started in onClick: passes
		// REQUEST_TWO_DIMENSION to the caller as the result code and closes.
		case REQUEST_TWO_DIMENSION:
			setResult(REQUEST_TWO_DIMENSION);
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on first show and each time the user comes back from WeChat, SMS or another screen; a
	 * stale flag is cleared first, then any finished share closes the screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// With no share in progress, any leftover WeChatShareSuccess value comes from an earlier
		// share and is discarded.
		if (!sharePending && userSession.getDataStore().get("WeChatShareSuccess") != null) {
			userSession.getDataStore().remove("WeChatShareSuccess");
		}
		if (giftShareDone) {
			setResult(REQUEST_TWO_DIMENSION);
			onBackPressed();
		}
		// Gift mode reads the WeChat outcome: "true" sets the success result before closing, and
		// "false" closes without one. In both cases the key is blanked so it is handled once, and
		// an empty value is ignored.
		if (giftMode && userSession.getDataStore().get("WeChatShareSuccess") != null && !"".equals(userSession.getDataStore().get("WeChatShareSuccess"))) {
			if ("true".equals(userSession.getDataStore().get("WeChatShareSuccess"))) {
				userSession.getDataStore().put("WeChatShareSuccess", "");
				setResult(REQUEST_TWO_DIMENSION);
				onBackPressed();
			}else if ("false".equals(userSession.getDataStore().get("WeChatShareSuccess"))) {
				userSession.getDataStore().put("WeChatShareSuccess", "");
				onBackPressed();
			}
		}
		// Any share launched from this screen closes it on return, even when no outcome flag was
		// set.
		if (sharePending) {
			onBackPressed();
		}
	}

	/**
	 * Reports the channel label joined with a source suffix under one event id; the
	 * purchase-success source picks its suffix by gift mode, and any other source reports nothing.
	 */
	private void reportShareClick(String label) {
		if (SOURCE_HOME.equals(sourceFrom)) {
			EventTracker.trackEventById(ShareMattersActivity.this, 301312, 
					label + "-" + getString(R.string.share_home_yiqizhuan));
		} else if (SOURCE_SUCCESS.equals(sourceFrom)) {
			if (giftMode) {
				EventTracker.trackEventById(ShareMattersActivity.this, 301312, 
						label + "-" + getString(R.string.share_purchase_success_reward));
			}else {
				EventTracker.trackEventById(ShareMattersActivity.this, 301312, 
						label + "-" + getString(R.string.share_purchase_success_reward_no));
			}
		}
	}
}
