/*
 * Builds the home screen from cached data and keeps it current: a looping banner with page dots, a
 * product card whose buy button follows the sale status or a sale countdown, an announcement bar,
 * an unread-message dot and a movement-count badge. onCreateView finds the views and then runs
 * setListeners, which fills every section from the application and AppFlowController caches and
 * starts a network refresh when one is due. Refresh work runs on background threads and through
 * the handler, and both are given this fragment. onStart schedules a banner task every five
 * seconds and onStop shuts it down. SaleCountDownTimer calls back into onCountDownTick and
 * onCountDownFinish, which switch the buy button to its final state.
 */
package com.ralratra.client.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.CarouseListInfo;
import com.ralratra.client.entities.Message;
import com.ralratra.client.entities.PullMsgRefresh;
import com.ralratra.client.entities.InitData;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.entities.SetMessage;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.login.RegVerifyActivity;
import com.ralratra.client.ui.member.MoveActivity;
import com.ralratra.client.ui.message.MessageActivity;
import com.ralratra.client.ui.message.MessageConActivity;
import com.ralratra.client.ui.more.SecurityActivity;
import com.ralratra.client.ui.product.ProductDetailsActivity;
import com.ralratra.client.ui.share.ShareMattersActivity;
import com.ralratra.client.ui.view.CountDownFinishListener;
import com.ralratra.client.ui.view.CountDownListener;
import com.ralratra.client.ui.view.SaleCountDownTimer;
import com.ralratra.client.ui.view.LoopViewPager;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PointView;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.client.ui.adapter.BannerPagerAdapter;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.AmountChecker;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The home page includes advertising, product information,
 * messages, and prompts the user to share a series of actions.
 * 
 */

public class HomeFragment extends BaseFragment implements OnPageChangeListener,
        OnClickListener, CountDownListener, CountDownFinishListener,
        OnHeaderRefreshListener {

    /**
     * Only read through isAutoScroll; static, so one value is shared by every instance of this
     * fragment.
     */
    private static boolean sAutoScroll = true;
    /**
     * fetchData skips the progress dialog while this is true; public and static, so it can be set
     * from outside this class.
     */
    public static boolean sLoading = false;
    /**
     * Cleared in onActivityCreated when there is no network, after which the share hint is not
     * tried again while the class stays loaded.
     */
    private static boolean sShowShareHint = true;
    private View rootView;
    private ScrollView scrollView;
    public static final String FRAGMENT_TAG = "HomeFragment";
    /**
     * The host activity; onActivityCreated casts it to MainFragmentActivity, so the fragment must
     * be hosted by that activity.
     */
    private Context context;
    private PointView pointView;
    private LinearLayout pointLayout;
    LoopViewPager bannerPager;
    private RelativeLayout bannerLayout;
    /**
     * carouselList is what the banner shows when data exists; defaultCarousel is filled only by
     * loadDefaultCarousel, as a fallback.
     */
    private List<CarouseListInfo> carouselList, defaultCarousel;
    public static final int SALE_OPEN = 2;
    public static final int NO_RESULT = -2;
    private RelativeLayout productLayout;
    private TextView incomeText;
    public static final int THREE = 3;
    public static final int FIVE = 5;
    public static final int SEVEN = 7;
    private Button buyButton;
    private ImageView messageIcon;
    private TextView moneyText;
    private TextView keywordText;
    private TextView monthText;
    private TextView messageText;
    private TextView productNameText;
    private TextView income100Text;
    private TextView productTitleText;
    private Button moveButton;
    private Button safeButton;
    private Button friendsButton;
    /**
     * Its tag holds the Message currently shown, which the rl_home_message click branch reads
     * back.
     */
    private RelativeLayout messageBar;
    // Message icon Tip points
    ImageView messageCircle;
    /**
     * Tagged with the same Message as messageBar, so closing the bar can record which message was
     * dismissed.
     */
    private ImageView messageExit;
    private Animation pushTopAnim;
    private LinearLayout circleLeft, circleRight, circleCenter;
    private Button shareButton;
    /**
     * messages comes from the application's message list cache; unreadMessages comes from the
     * "MessageResp" entry of the data store.
     */
    private ArrayList<Message> messages, unreadMessages;
    /**
     * Banner index reduced modulo the item count in onPageSelected.
     */
    int currentPage = 0;
    private ServiceInfo serviceInfo;
    /**
     * A new executor is made in each onStart, since an executor that has been shut down in onStop
     * cannot take new tasks.
     */
    private ScheduledExecutorService scheduler;
    RelativeLayout headLayout;
    // movement logo
    private FrameLayout moveLayout;
    private FrameLayout moveNumLayout;
    private TextView moveNumText;
    // pull to refresh
    PullToRefreshView refreshView;
    /**
     * At most one timer at a time; cancelCountdown stops the old one before a new one is made.
     */
    private SaleCountDownTimer countdown; 
	/**
	 * Shared key/value store; this class reads and writes the keys "MessageResp", "carouselist"
	 * and "InitDataResp".
	 */
	AppFlowController dataCache;
	SetMessage messageSet;
/**
 * Used as the request code for MessageActivity, as the result code checked in onActivityResult,
 * and as a handler message after the first refresh.
 */
public static final int REQUEST_MESSAGE = 10;

	/**
	 * Posted when the buy button is tapped; the handler gets the work instead of onClick.
	 */
	public static final int MSG_BUY = 22;
	/**
	 * Built with this fragment when the fragment is constructed, so messages sent before
	 * onCreateView still reach it.
	 */
	Handler handler = new HomeFragmentHandler(this);

    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        context = getActivity();
        // context and dataCache must be set before setListeners runs, because loading the carousel
        // reads dataCache and building its adapter uses context.
        dataCache = AppFlowController.getInstance(getActivity());
        rootView = inflater.inflate(R.layout.home_new_fragment,
                container, false);
        // initViews must come first: setListeners binds listeners to these views and fills them
        // from the caches.
        initViews();
        setListeners();
        return rootView;
    }


    /**
     * Update the announcement bar according to the cache
     */
    final void updateMessageBar() {
        if (RalraTraApplication.getInstance().getMessageListCache() != null) {
            messages = (ArrayList<Message>) RalraTraApplication
                    .getInstance().getMessageListCache().getList();
            if (messages != null && messages.size() > 0) {
                // Only the newest entry, the first in the list, can appear in the bar.
                Message msg = messages.get(0);
                // Hide the notice column if the notification period expires
                if (System.currentTimeMillis() > FormatUtils
                        .parseTimestamp(msg.getValidEndTime())) {
                    // The bar hides once the current time passes the parsed end of the message's
                    // valid period, whatever was stored before.
                    messageBar.setVisibility(View.GONE);
                    // Compare ID, determine if it is a new message
                } else if (!msg
                        .getId()
                        .equals(RalraTraApplication.getInstance()
                                .getSecureValue("main_message_id"))) {
                    // An id different from the stored "main_message_id" means this message was
                    // never opened or closed, because both onClick paths store that id.
                    messageBar.setTag(msg);
                    messageText.setText(msg.getMainHeading());
                    messageExit.setTag(msg);
                    messageBar.setVisibility(View.VISIBLE);
                    EventTracker.trackEventById(context, 290102, "");
                } else if (!msg
                        .getReleaseTime()
                        .equals(RalraTraApplication.getInstance()
                                .getSecureValue("main_message_time"))) {
                    // Same id but a different release time than "main_message_time" means the
                    // message was released again, so it is shown once more.
                    messageBar.setTag(msg);
                    messageText.setText(msg.getMainHeading());
                    messageExit.setTag(msg);
                    messageBar.setVisibility(View.VISIBLE);
                    EventTracker.trackEventById(context, 290102, "");
                } else {
                    // Both the id and the release time match the stored values, so the user
                    // already opened or closed this message.
                    messageBar.setVisibility(View.GONE);
                }
            } else {
                messageBar.setVisibility(View.GONE);
            }
        } else {
            messageBar.setVisibility(View.GONE);
        }
    }


    /**
     * Updating the new news tip points based on the cache
     */
    final void updateMessageCircle() {
    	// A missing or empty cached list hides the dot; one or more entries show it.
    	unreadMessages = (ArrayList<Message>) dataCache.getDataStore()
                .get("MessageResp");
        if (unreadMessages != null && unreadMessages.size() > 0) {
            messageCircle.setVisibility(View.VISIBLE);
        } else {
            messageCircle.setVisibility(View.GONE);
        }
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The hint is shown only when the stored "share.hint" equals "1" and the network is up.
		if(sShowShareHint && NetworkUtil.isNetworkAvailable(getActivity())) {
			if(RalraTraApplication.getInstance().getSecureValue("share.hint") != null 
					&& "1".equals(RalraTraApplication.getInstance().getSecureValue("share.hint"))) {
				((MainFragmentActivity)context).showHomeBackground(context, bannerLayout);
			}
			// Written as "0" even when the hint was not shown, so it appears at most once per
			// stored "1".
			RalraTraApplication.getInstance().setSecureValue("share.hint", "0");
		} else {
			sShowShareHint = false;
		}
	}

	/**
	 * Only looks up views; nothing is filled or bound here.
	 */
	private void initViews() {
        refreshView = (PullToRefreshView) rootView
                .findViewById(R.id.home_refresh);
        pointLayout = (LinearLayout) rootView.findViewById(R.id.pointlayout);
        bannerPager = (LoopViewPager) rootView.findViewById(R.id.viewpager);
        shareButton = (Button) rootView.findViewById(R.id.home_share);
        bannerLayout = (RelativeLayout) rootView.findViewById(R.id.home_banner);
        moveNumText = (TextView) rootView.findViewById(R.id.tv_home_move_num);
        moveNumLayout = (FrameLayout) rootView
                .findViewById(R.id.frameLayout_move_num);
        moveLayout = (FrameLayout) rootView
                .findViewById(R.id.home_frameLayout_move);
        messageIcon = (ImageView) rootView.findViewById(R.id.home_message);
        messageExit = (ImageView) rootView
                .findViewById(R.id.iv_home_message_exit);
        messageText = (TextView) rootView.findViewById(R.id.tv_home_message);
        messageBar = (RelativeLayout) rootView.findViewById(R.id.rl_home_message);
        buyButton = (Button) rootView.findViewById(R.id.bt_home_buy);
        messageCircle = (ImageView) rootView
                .findViewById(R.id.iv_home_message_circle);
        moveButton = (Button) rootView.findViewById(R.id.bt_home_move);
        safeButton = (Button) rootView.findViewById(R.id.bt_home_safe);
        friendsButton = (Button) rootView.findViewById(R.id.bt_home_friends);
        monthText = (TextView) rootView.findViewById(R.id.tv_home_month);
        moneyText = (TextView) rootView.findViewById(R.id.tv_home_money);
        incomeText = (TextView) rootView.findViewById(R.id.tv_home_income);
        productNameText = (TextView) rootView
                .findViewById(R.id.tv_home_product_name);
        keywordText = (TextView) rootView
                .findViewById(R.id.tv_home_bill);
        productTitleText = (TextView) rootView
                .findViewById(R.id.tv_home_product_title);
        income100Text = (TextView) rootView
                .findViewById(R.id.tv_home_income_100);
        circleLeft = (LinearLayout) rootView
                .findViewById(R.id.ll_home_circle_left);
        circleRight = (LinearLayout) rootView
                .findViewById(R.id.ll_home_circle_right);
        circleCenter = (LinearLayout) rootView
                .findViewById(R.id.ll_home_circle);
        productLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_home_product);
        scrollView = (ScrollView) rootView.findViewById(R.id.home_scrollView);
        headLayout = (RelativeLayout) rootView.findViewById(R.id.rl_head);
    }

    /**
     * Set the event binding of the control
     */
    private void setListeners() {
    	// Loaded from the host activity, so this needs the fragment attached, which holds inside
    	// onCreateView.
    	pushTopAnim = AnimationUtils.loadAnimation(this
                .getActivity(), R.anim.push_top_in2);
    	
    	moveLayout.setOnClickListener(this);
        moveNumLayout.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        messageBar.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        safeButton.setOnClickListener(this);
        friendsButton.setOnClickListener(this);
        moveNumText.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        messageExit.setOnClickListener(this);
        circleRight.setOnClickListener(this);
        circleLeft.setOnClickListener(this);
        circleCenter.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareButton.setText("\u6ce8\u518c");
        // Visible only to guests; onResume applies the same rule again so a login made on another
        // screen hides it on return.
        if (RalraTraApplication.getInstance().isLoggedIn()) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        // The carousel and product card are filled from caches first, so the screen has content
        // before any network call returns.
        loadCarousel();
        bindServiceInfo();

        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // FormatUtils.isRefreshDue gets this fragment's tag and a 60000 ms interval; when no
            // refresh is due, only the unread dot is rebuilt from the cache.
            if (FormatUtils.isRefreshDue(FRAGMENT_TAG, 60000L)) {
                refreshData(true);
            } else {
                updateMessageCircle();
            }
        }
        // Runs whether or not the network is available, using only the cached message list.
        updateMessageBar();
        refreshView.setOnHeaderRefreshListener(this);
        // Only the pull-down header refresh is used; footer refresh is turned off.
        refreshView.setIsFooterRefresh(false);
        // The friends button label comes from the cached InitData when its recommend entry text is
        // non-empty, otherwise from a string resource.
        if (dataCache
                .getDataStore()
                .get("InitDataResp") != null
                && !TextUtils
                        .isEmpty(((InitData) dataCache
                                .getDataStore().get(
                                        "InitDataResp"))
                                .getRecommendEntryDesc())) {
            friendsButton
                    .setText(((InitData) dataCache
                            .getDataStore().get(
                                    "InitDataResp"))
                            .getRecommendEntryDesc());
        } else {
            friendsButton.setText(getResources().getString(
                    R.string.share_entrance_title));
        }
    }

    /**
     * True only while refreshView.intercepting is set and the banner's isSwiping flag is clear.
     */
    public boolean isRefreshable() {
        return refreshView.intercepting && !bannerPager.isSwiping;
    }

    public void hideHeader() {
        // onHeaderRefresh makes this header visible again when a refresh stops for lack of
        // network.
        headLayout.setVisibility(View.GONE);
    }

    public void showHeader() {
        headLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts and login state are read again on each resume, so changes made on other screens
        // show up on return.
        updateMoveNum();

        if (RalraTraApplication.getInstance().isLoggedIn()) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
        // Here the dot follows MessageActivity.isAllRead rather than the cached "MessageResp" list
        // that updateMessageCircle uses.
        if (MessageActivity.isAllRead()) {
            messageCircle.setVisibility(View.GONE);
        } else {
            messageCircle.setVisibility(View.VISIBLE);
        }
	}

	/**
     * Load the latest news from the server
     */
    private void requestMessages() {
		// The dot is set first, so it reflects the current read state before the pull thread
		// returns.
		if (MessageActivity.isAllRead()) {
			messageCircle.setVisibility(View.GONE);
		} else {
			messageCircle.setVisibility(View.VISIBLE);
		}
        PullMsgRefresh reqBean = new PullMsgRefresh();
        // Asks for up to 10 messages measured against the latest release time MessageActivity
        // knows; the empty info type and toward "1" are passed to the request as they are.
        reqBean.setCompareTime(MessageActivity.getLatestReleaseTime());
        reqBean.setInfoType("");
        reqBean.setToward("1");
        reqBean.setInfoCount("10");
        startPullMessages(reqBean);
    }

    private void startSyncTask() {
        // Each call starts a new thread; nothing here stops or joins an earlier one.
        new HomeActivitiesLoadThread(this).start();
    }

    private void startPullMessages(PullMsgRefresh reqBean) {
        // The request bean goes to the runnable together with this fragment, which the runnable
        // receives for its results.
        new Thread(new PullMsgRefreshRunnable(this, reqBean)).start();
    }

    final void bindServiceInfo() {
        // Read again on every call, so a refreshed application value replaces the field.
        serviceInfo = RalraTraApplication.getInstance()
                .getHomeServiceInfo();
        // Normal background of a recommendation label
        productTitleText.setBackgroundResource(R.drawable.home_product_title_no);
        // Tag "0" means no recommendation URL; the tv_home_product_title click branch does nothing
        // when it sees "0".
        productTitleText.setTag("0");
        // Without product data the card shows fixed placeholder values with buying disabled.
        if (serviceInfo == null) {
            productNameText.setText("\u5b9c\u5b9a\u76c83\u6708\u671f");
            monthText.setText(Html.fromHtml(FormatUtils.buildSmallHtml("3",
                    "\u4e2a\u6708", 2)));
            moneyText.setText("1000");
            incomeText.setText("10");
            buyButton.setText("\u672a\u5f00\u552e");
            buyButton.setEnabled(false);
            //no onclick event for product information
            circleRight.setEnabled(false);
            circleLeft.setEnabled(false);
            circleCenter.setEnabled(false);
        } else {
        	//product information has onclick event
        	circleRight.setEnabled(true);
            circleLeft.setEnabled(true);
            circleCenter.setEnabled(true);
        	
            
            buyButton.setEnabled(true);
            // API levels below 11 get a different button background drawable.
            if (Build.VERSION.SDK_INT < 11) {
                buyButton.setBackgroundResource(R.drawable.btn_custom);
            } else {
                buyButton.setBackgroundResource(R.drawable.btn_home_message);
            }
            productNameText.setText(serviceInfo.getP2pserviceName());
            monthText.setText(Html.fromHtml(FormatUtils.buildSmallHtml(
                    serviceInfo.getFrozenTime(), "\u4e2a\u6708", 2)));
            // The minimum investment amount is shown through FormatUtils.formatWan rather than as
            // raw text.
            moneyText.setText(FormatUtils.formatWan(serviceInfo
                    .getInvestMinAmount()));
            if (serviceInfo.getExpectedIncome().contains(".")) {
                // The regex is "[.]" because a bare "." in split would match every character. For
                // example "8.5" gives ["8", "5"] and shows "8" with ".5" in smaller text; a value
                // such as "8." gives one part, so the text keeps its earlier value.
                String incomes[] = serviceInfo.getExpectedIncome().split(
                        "[.]");
                if (incomes.length == 2) {
                    incomeText.setText(Html.fromHtml(FormatUtils
                            .buildSmallHtml(incomes[0], "." + incomes[1], 3)));
                    // The yield text is made 35 sp only when it has decimals.
                    incomeText.setTextSize(35.0F);
                    // Align the percent label to the bottom when the
                    // yield has decimals
                    income100Text.setGravity(Gravity.BOTTOM);
                }
            } else {
                // Whole-number yields keep the percent label at the top and show the value
                // unchanged.
                income100Text.setGravity(Gravity.TOP);
                incomeText.setText(serviceInfo.getExpectedIncome());
            }
            // Hot products carry no recommendation link
            if (serviceInfo.getKeyword() != null
                    && "\u70ed\u9500".equals(serviceInfo.getKeyword().trim())) {
                // When the trimmed keyword equals this fixed string, the tag stays "0" and no
                // recommendation link is used.
                productTitleText.setTag("0");
            }
            // According to the product type to determine the tip
            if (serviceInfo.getProductType() != null
                    && "1".equals(serviceInfo.getProductType())) {
                // For product type "1" this replaces the month text set above with a longer
                // suffix.
                monthText.setText(Html
                        .fromHtml(FormatUtils
                                .buildSmallHtml(
                                        serviceInfo.getFrozenTime(),
                                        "\u4e2a\u6708\u540e<br>\u968f\u65f6\u53ef\u9000",
                                        3)));
            }

            // Display label
            updateKeywordLabel();
            // Any timer from an earlier bind is stopped before the new sale status is applied.
            cancelCountdown();
            // "2" enables buying, "1" disables it, and "0" starts a countdown; any other status
            // leaves the button enabled with the text it had before.
            if ("2".equals(serviceInfo
                    .getSaleStatus())) {
                buyButton.setText("\u7acb\u5373\u6295\u8d44");
                buyButton.setEnabled(true);
            } else if ("1".equals(serviceInfo
                    .getSaleStatus())) {
                buyButton.setText("\u4eca\u65e5\u5df2\u552e\u5b8c");
                buyButton.setEnabled(false);
            } else if ("0".equals(serviceInfo
                    .getSaleStatus())) {
                buyButton.setText("\u5373\u5c06\u5f00\u552e");
                startSaleCountdown();
            }
        }
    }

    private void startSaleCountdown() {
        // The server value is in seconds and must be non-empty, numeric and not "0"; otherwise no
        // countdown starts and the button keeps its text.
        String timeString = serviceInfo.getCountDownForSale();
        if (!TextUtils.isEmpty(timeString)
                && AmountChecker.isNumeric(timeString)
                && !"0".equals(timeString.trim())) {
            // Converts seconds to milliseconds, which is the unit SaleCountDownTimer is given below.
            long countdownTime = Long.parseLong(timeString) * 1000;
            // Zero means the product data has no local receipt time, so the elapsed time since
            // then cannot be subtracted.
            long refreshTime = 0;
            if (serviceInfo.getLocalTime() != null) {
                refreshTime = serviceInfo.getLocalTime();
            }
            long currentTime = System.currentTimeMillis();
            // Time that has passed since the data was received is taken off the countdown. For
            // example 600 s is 600000 ms; with a local time 120000 ms ago the timer starts at
            // 480000 ms. Otherwise the full countdown from the server value is used.
            if (0 != refreshTime
                    && currentTime > refreshTime
                    && countdownTime > (currentTime - refreshTime)) {
                if (countdownTime < (currentTime - refreshTime)) {
                    updateSaleButton();
                } else {
                    startCountdown(countdownTime
                            - (currentTime - refreshTime));
                }
            } else {
                startCountdown(Long.parseLong(timeString) * 1000);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The first rotation runs 5 seconds after start, and each later one 5 seconds after the
        // previous one ends, on the executor's own thread.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new BannerRotateTask(this),
                5L, 5L,
                TimeUnit.SECONDS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer holds the buy button, so it is stopped along with the view.
        cancelCountdown();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops future rotations; onStart makes a new executor for the next start.
        scheduler.shutdown();
    }

    private void startCountdown(long remainingTime) {
        // Tick once a day while two or more days remain
        if (remainingTime >= 172800000L) {

            countdown = new SaleCountDownTimer(getActivity(), buyButton,
                    remainingTime,
                    86400000L);
        } else {
            countdown = new SaleCountDownTimer(getActivity(), buyButton,
                    remainingTime, 1000L);
        }
        // Registers this fragment so onCountDownTick can end the countdown early when the sale
        // status changes.
        countdown.setCountDownListener(this);

        // Started only after the listener is set, so the first tick can already stop the timer.
        countdown.startTimer();
    }

    private void cancelCountdown() {
        // Setting the field to null makes repeat calls do nothing and lets startCountdown tell
        // that no timer is running.
        if (null != countdown) {
            countdown.stopTimer();
            countdown = null;
        }
    }

    /**
     * Load the carousel from the cache
     */
    @SuppressWarnings("unchecked")
    final void loadCarousel() {
        // Lookup order: the data store's "carouselist", then the application's list, which is
        // copied into the store, then the built-in default. For example an empty store and a
        // non-empty application list leads to the application list being stored and shown.
        carouselList = (List<CarouseListInfo>) dataCache.getDataStore().get(
                ("carouselist"));
        if (null != carouselList && carouselList.size() > 0) {
            showCarousel();
        } else {
            carouselList = RalraTraApplication.getInstance()
                    .getCarouselInfoList();
            if (null != carouselList && carouselList.size() > 0) {
                dataCache.getDataStore().put(
                        "carouselist", carouselList);
                showCarousel();
            } else {
                loadDefaultCarousel();
            }
        }
    }

    /**
     * Load the default data from the default carousel
     */
    final void loadDefaultCarousel() {
        // The same list object is reused and cleared, so repeat calls do not pile up items.
        if (defaultCarousel == null) {
            defaultCarousel = new ArrayList<CarouseListInfo>();
        }
        defaultCarousel.clear();
        CarouseListInfo carouse1 = new CarouseListInfo();
        // Two fixed entries, both set to redirect to SecurityActivity with redirect type "1".
        carouse1.setPic_url("drawable://2130837780");
        carouse1.setSort("1");
        carouse1.setTitle("\u5173\u4e8e\u5b9c\u4fe1");
        carouse1.setRedirect_page("com.ralratra.client.ui.more.SecurityActivity");
        carouse1.setRedirect_type("1");
        CarouseListInfo carouse2 = new CarouseListInfo();
        carouse2.setPic_url("drawable://2130837809");
        carouse2.setSort("2");
        carouse2.setTitle("\u5b89\u5168\u4fdd\u969c");
        carouse2.setRedirect_page("com.ralratra.client.ui.more.SecurityActivity");
        carouse2.setRedirect_type("1");
        defaultCarousel.add(carouse1);
        defaultCarousel.add(carouse2);
        // The default is bound only when there is no real carousel data, so a non-empty
        // carouselList is never replaced by it.
        if (null == carouselList || carouselList.size() <= 0) {
            bannerPager.setAdapter(new BannerPagerAdapter(context,
                    defaultCarousel));
            bannerPager.setCurrentItem(0);
            bannerPager.setOnPageChangeListener(this);
            pointView = new PointView(this.getActivity(), defaultCarousel.size());
            pointLayout.removeAllViews();
            pointLayout.addView(pointView);
            pointLayout.postInvalidate();
        } 

    }


    private void showCarousel() {
        // A new adapter is made each time, and the dot view is rebuilt with the item count so the
        // dots match the pages.
        bannerPager.setAdapter(new BannerPagerAdapter(context, carouselList));
        bannerPager.setCurrentItem(0); // Initial position at 0
        bannerPager.setOnPageChangeListener(this);
        pointView = new PointView(this.getActivity(), carouselList.size());
        pointLayout.removeAllViews();
        pointLayout.addView(pointView);
        pointLayout.postInvalidate();
    }

    /**
     * Refresh the data
     * 
     * @param showDialog
     *            Whether to post the follow-up through the handler
     *            instead of starting the sync thread
     */
    private void refreshData(boolean showDialog) {
        // Order: carousel thread, data sync with an optional progress dialog, then the message
        // pull, and last either the handler message or the sync thread.
        loadInitData();
        fetchData();
        // Load the latest news from the server
        requestMessages();
        if (showDialog) {
            // The first load from setListeners posts REQUEST_MESSAGE to the handler; a
            // pull-to-refresh passes false and starts HomeActivitiesLoadThread instead.
            handler.obtainMessage(REQUEST_MESSAGE).sendToTarget();
        } else {
            startSyncTask();
        }
    }

    private void loadInitData() {
        new CarouselLoadThread(this).start();
    }

    private void fetchData() {
        // The dialog is skipped while sLoading is set or while the refresh view reports shielding;
        // the sync thread starts in every case.
        if (!sLoading && !refreshView.isShielding()) {
            ProgressDialogUtil.showProgressDialog(getActivity(), "\u83b7\u53d6\u6570\u636e\u4e2d...", true);
        }
        new Thread(new HomeSyncRunnable(this)).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so messages are fetched again only when the
        // returning activity sets result code 10.
        if (resultCode == REQUEST_MESSAGE) {
            requestMessages();
        }
    }

    @Override
	public void onClick(View v) {
		// Shared by every branch below; only the branches that pass extras create it.
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.home_message:
			EventTracker.trackEventById(context, 280101, "");
			ActivityNavigator.startActivityForResult(getActivity(),
					MessageActivity.class, REQUEST_MESSAGE);
			break;
		case R.id.home_share:
			EventTracker.trackEventById(context, 280111, "");
			// The login state is reset before the registration screen opens.
			LoginActivity.setLoginState(LoginActivity.STATE_NONE);
			ActivityNavigator.startActivity(getActivity(),
					RegVerifyActivity.class);
			// Activity switching animation
			UiHelper.pushActivityFromTop(getActivity());
			break;
		case R.id.rl_home_message:
			
			// home page message click count
			EventTracker.trackEventById(context, 290104, "");
			// The tag was set by updateMessageBar when the bar was shown.
			Message msg = (Message) messageBar.getTag();
			messageSet = RalraTraApplication.getInstance().getMessageSettings();
			// The opened message is added to the stored message settings, starting a new set when
			// none is saved yet.
			if(messageSet != null) {
				Set<Message> msgs = messageSet.getMsgs();
				msgs.add(msg);
				messageSet.setMsgs(msgs);
				
			} else {
				messageSet = new SetMessage();
				Set<Message> msgs = new HashSet<Message>();
				msgs.add(msg);
				messageSet.setMsgs(msgs);
			}
			// Storing the id and release time keeps updateMessageBar from showing this message
			// again unless one of them changes.
			RalraTraApplication.getInstance().setSecureValue("main_message_id", msg.getId());
			RalraTraApplication.getInstance().setSecureValue("main_message_time", msg.getReleaseTime());
			messageBar.setVisibility(View.GONE);
			RalraTraApplication.getInstance().setMessageSettings(messageSet);
			bundle = new Bundle();
			bundle.putSerializable("msg", msg);
			bundle.putString("type", "home");
			// The detail screen gets the message under "msg" and the origin "home" under "type".
			ActivityNavigator.startActivityWithBundle(this.context, bundle,
					MessageConActivity.class, false);
					
			break;
		case R.id.iv_home_message_exit:
			// News column closure click count
			EventTracker.trackEventById(context, 290103, "");
			Message exitMsg = (Message) messageExit.getTag();
			// Closing records the same id and release time as opening, so the message stays hidden
			// without opening its details.
			RalraTraApplication.getInstance().setSecureValue("main_message_id", exitMsg.getId());
			RalraTraApplication.getInstance().setSecureValue("main_message_time", exitMsg.getReleaseTime());
			messageBar.setVisibility(View.GONE);
			break;
		case R.id.home_frameLayout_move:
		case R.id.bt_home_move:
		case R.id.frameLayout_move_num:
		case R.id.tv_home_move_num:
			// All four movement views lead to the same screen and count as the same event.
			EventTracker.trackEventById(this.getActivity(),280103, "");
			ActivityNavigator.startActivity(context, MoveActivity.class);
			break;
		case R.id.bt_home_friends:
			EventTracker.trackEventById(context, 280104, "");
			bundle = new Bundle();
			// The share screen gets a message built from two string resources, a download URL,
			// style "1" and origin "home".
			ShareMessage shareMsg = new ShareMessage(
					getString(R.string.share_recomand_title),
					getString(R.string.share_recomand_content));
			shareMsg.setDownURL("http://app.example/download");
			bundle.putSerializable("share.object", shareMsg);
			bundle.putSerializable("shareStyle.type", "1");
			bundle.putSerializable("share.from", "home");
			ActivityNavigator.startActivityWithBundle(this.getActivity(),
					bundle, ShareMattersActivity.class, false);
			UiHelper.pushActivityFromTop(getActivity());
			break;
		case R.id.bt_home_safe:
			EventTracker.trackEventById(context, 280105, "");
			ActivityNavigator.startActivity(context, SecurityActivity.class);
			break;

		case R.id.tv_home_product_title:
			// The tag is the recommendation URL, or "0" as set in bindServiceInfo.
			String recommendUrl = productTitleText.getTag().toString();
			// If no recommendation,then no click event
			if (!"0".equals(recommendUrl)) {
				if (RalraTraApplication.getInstance().isLoggedIn()) {
					// The web page's reload-pending flag follows whether the user is logged in.
					WebActivity.setReloadPending(true);
				} else {
					WebActivity.setReloadPending(false);
				}
				bundle = new Bundle();
				bundle.putString("title", "\u6536\u76ca\u8282\u8282\u9ad8\u8be6\u60c5");
				bundle.putString("share", "0");
				bundle.putString("url", recommendUrl);
				ActivityNavigator.startActivityWithBundle(context, bundle,
						WebActivity.class, false);
			}
			break;
		case R.id.ll_home_circle:
		case R.id.ll_home_circle_left:
		case R.id.ll_home_circle_right:
			EventTracker.trackEventById(context, 280106, "");
			bundle = new Bundle();
			// The ServiceInfo is read again from the application here, not taken from the field.
			bundle.putSerializable("serviceInfo",
					RalraTraApplication.getInstance().getHomeServiceInfo());
			ActivityNavigator.startActivityWithBundle(this.getActivity(),
					bundle, ProductDetailsActivity.class, false);
			break;
		case R.id.bt_home_buy:
			
			// Purchase handling is left to the handler.
			handler.obtainMessage(MSG_BUY).sendToTarget();
			break;
		default:
			break;
		}
	}

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // LoopViewPager positions can exceed the item count, so the modulo maps them to a dot
        // index. For example, 3 items and position 4 give 1. The count is never zero because
        // adapters are only set with a non-empty list or the two-item default.
        currentPage = position
                % bannerPager.getAdapter().getCount();
        // The dot indicator gets the same wrapped index as currentPage.
        pointView.setPosition(position
                % bannerPager.getAdapter().getCount());
        pointView.postInvalidate();

    }

    public static boolean isAutoScroll() {
        return sAutoScroll;
    }

    /**
     * Update movements
     */
    final void updateMoveNum() {
        // A positive count shows the badge with the number; zero or less hides it.
        int newCount = RalraTraApplication.getInstance().getNewMoveCount();
        if (newCount > 0) {
            moveNumLayout.setVisibility(View.VISIBLE);
            moveNumText.setText(newCount + "");
        } else {
            moveNumLayout.setVisibility(View.GONE);
        }
    }

    final void refreshMoveCount() {
        // Same rule as updateMoveNum, but package-private so code outside this class can call it.
        int newCount = RalraTraApplication.getInstance().getNewMoveCount();
        if (newCount > 0) {
            moveNumLayout.setVisibility(View.VISIBLE);
            moveNumText.setText(newCount + "");
        } else {
            moveNumLayout.setVisibility(View.GONE);
        }
    }

    final void openProductDetails() {
        // Same event id and extras as the product circle click branch in onClick.
        EventTracker.trackEventById(context, 280106, "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("serviceInfo",
                RalraTraApplication.getInstance().getHomeServiceInfo());
        ActivityNavigator.startActivityWithBundle(this.getActivity(), bundle,
                ProductDetailsActivity.class, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.logDebug(FRAGMENT_TAG + "  Scroll", state + "");
        // State 1 is ViewPager's dragging state; pull-to-refresh is turned off while the banner is
        // dragged and turned back on when it is idle or settling.
        if (state == 1) {
            refreshView.setEnabled(false);
            refreshView.setIsHeaderRefresh(false);
        } else {

            refreshView.setEnabled(true);
            refreshView.setIsHeaderRefresh(true);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Without network the refresh ends at once so the header stops, and the hidden top header
        // is shown again.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastResId(getActivity(),
                    R.string.toast_message_net, Toast.LENGTH_SHORT);
            refreshView.onHeaderRefreshComplete();
            headLayout.setVisibility(View.VISIBLE);
        } else {
            // false makes refreshData start the sync thread instead of posting to the handler.
            refreshData(false);
        }
    }

    @Override
    public void onCountDownFinish() {
        // The countdown was to the sale's start: at zero the cached product is on sale.
        serviceInfo.setSaleStatus("2");
        // With the status now "2", the button switches to its buy state.
        updateSaleButton();
    }

    private void updateKeywordLabel() {
        // Show the product keyword label if there is one
        if (serviceInfo.getKeyword() == null
                || TextUtils.isEmpty(serviceInfo.getKeyword().trim())) {
            keywordText.setVisibility(View.GONE);
        } else {
            keywordText.setVisibility(View.VISIBLE);
            keywordText.setText(serviceInfo.getKeyword().trim());
        }
    }

    private void updateSaleButton() {
        // Null when no product data is cached, in which case nothing changes.
        if (serviceInfo != null) {
            updateKeywordLabel();
            // Only statuses "2" and "1" change the button; "0" leaves it for the countdown.
            if ("2".equals(serviceInfo.getSaleStatus())) {
                buyButton.setText("\u7acb\u5373\u6295\u8d44");
                buyButton.setEnabled(true);
            } else if ("1".equals(serviceInfo.getSaleStatus())) {
                buyButton.setText("\u4eca\u65e5\u5df2\u552e\u5b8c");
                buyButton.setEnabled(false);
            }
        }

    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        // Each tick checks the cached status; once it is no longer "0" the timer stops and the
        // button shows the new state. For example, a status of "1" stops the countdown and shows
        // the sold-out text on the next tick.
        if (!"0"
                .equals(serviceInfo.getSaleStatus())) {
            cancelCountdown();
            updateSaleButton();
        }
    }
    
    
    

}
