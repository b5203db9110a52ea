/*
 * Fragment for the user's account page. It switches between a logged-out header and a logged-in
 * header based on "loginData" in the AppFlowController data store. It fills the logged-in header
 * from the AccountUserInfo stored under "AccountInfoResp". onCreateView registers this fragment's
 * handler as the controller's order handler, binds views and listeners, and sets up the shared
 * image loader. It then renders from stored data without any network call. onResume starts a
 * background YrdAccountLoadTask when the user is logged in and the account is unloaded or flagged.
 * Each click logs an analytics event and opens a screen; the product, VIP, sign, YRB, coupon and
 * gift entries open LoginActivity instead when the user is not logged in.
 */
package com.ralratra.client.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.AccountUserInfo;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.ui.account.AccountActivity;
import com.ralratra.client.ui.account.CouponsActivity;
import com.ralratra.client.ui.account.ProductListActivity;
import com.ralratra.client.ui.account.VipInfoActivity;
import com.ralratra.client.ui.account.YRBActivity;
import com.ralratra.client.ui.login.ID5Activity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.member.GiftActivity;
import com.ralratra.client.ui.sign.SignActivity;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class YrdAccountFragment extends BaseFragment implements View.OnClickListener, 
        OnHeaderRefreshListener {

    public static final String TAG = "YrdAccountFragment";

    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_ID5 = 2;
    public static final int REQUEST_GIFT = 4;
    public static final int REQUEST_VIP = 5;
    public static final int REQUEST_YRB = 6;

    /**
     * Not used by any code shown here.
     */
    public static final int REQUEST_CODE = 1007;

    /**
     * While false, onResume loads data and loadAccountData shows the blocking progress dialog; it
     * changes only through setAccountLoaded or direct assignment from outside.
     */
    public static boolean accountLoaded = false;
    /**
     * Lets other screens force one reload on the next logged-in resume; onResume clears it after
     * starting the load.
     */
    public static boolean needsRefresh = false;
    /**
     * When set, the next logged-in resume re-renders from stored data with no network call, for
     * example to update the sign-in text; it is then cleared.
     */
    public static boolean signStale = false;
    private View rootView;
    private RelativeLayout noLoginLayout; // 未登陆界面
    private RelativeLayout loginLayout; // 已登录界面
    private RelativeLayout accountBgLayout;
    private RelativeLayout balanceLayout;
    private RelativeLayout productsTipLayout;
    private RelativeLayout vipTipLayout;
    private RelativeLayout signTipLayout;
    private RelativeLayout yrbTipLayout;
    private RelativeLayout couponTipLayout;
    private RelativeLayout giftTipLayout;
    ProgressBar progressBar;

    private ImageView noLoginIcon; // 未登陆图标
    private TextView noLoginText; // 未登陆文字
    private ImageView avatarView; // 头像
    private TextView nameText; // 姓名
    private TextView levelText; // 等级
    private ImageView id5Icon; // id5图标

    private TextView investingText; // 投资中金额
    private TextView accumulatedText; // 累计收益
    /**
     * Original text size in pixels, from getTextSize, kept so that short amounts can restore it
     * after long ones shrank it.
     */
    private float accumulatedTextSize;
    private TextView balanceText; // 回款余额
    private TextView signText; // 签到
    private TextView mbText;

    /**
     * Used for the avatar; the stub image and the empty-URI fallback use the same drawable.
     */
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader = null;
    /**
     * Used only when the process-wide ImageLoader has not been initialised yet.
     */
    private ImageLoaderConfiguration imageLoaderConfig = null;

    /**
     * The hosting activity, captured in onCreateView and used as the context for starting other
     * screens.
     */
    Context context;
    PullToRefreshView refreshView;
    /**
     * YrdAccountHandler bound to this fragment, and also given to the controller as its order
     * handler in onCreateView.
     */
    Handler handler = new YrdAccountHandler(this);
    AppFlowController dataManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: the controller and views must exist before refreshLoginState and
        // refreshAccountInfo read the store and write into the views.
        rootView = inflater.inflate(R.layout.account_fragment_3, container, false);
        context = this.getActivity();
        dataManager = AppFlowController.getInstance(getActivity());
        dataManager.setOrderHandler(handler);
        initViews();
        bindListeners();
        initImageLoader();
        refreshLoginState();
        refreshAccountInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the application's login flag, while the click routing uses isLoggedIn, which checks
        // "loginData" in the store.
        if (RalraTraApplication.getInstance().isLoggedIn()) {
            if (!accountLoaded || needsRefresh) {
                // The progress bar is shown first; loadAccountData may hide it again if it opens
                // the blocking dialog.
                progressBar.setVisibility(View.VISIBLE);
                loadAccountData();
                needsRefresh = false;
            }

            if (signStale) {
                refreshAccountInfo();
                signStale = false;
            }
        }
    }

    private void initViews() {
        noLoginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_acc_top_no_login);
        loginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_acc_top_login);
        accountBgLayout = (RelativeLayout) rootView.findViewById(R.id.acc_us_bg);
        balanceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_acc_balance);
        productsTipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_acc_products_tip);
        vipTipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_acc_vip_tip);
        signTipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_acc_sign_tip);
        yrbTipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_acc_yrb_tip);
        couponTipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_acc_coupon_tip);
        giftTipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_acc_gift_tip);

        mbText = (TextView) rootView.findViewById(R.id.tv_acc_top_mb);
        noLoginIcon = (ImageView) rootView.findViewById(R.id.iv_acc_no_login);
        noLoginText = (TextView) rootView.findViewById(R.id.tv_acc_no_login);
        avatarView = (ImageView) rootView.findViewById(R.id.iv_account_image);
        nameText = (TextView) rootView.findViewById(R.id.tv_acc_name);
        levelText = (TextView) rootView.findViewById(R.id.tv_acc_level);
        id5Icon = (ImageView) rootView.findViewById(R.id.iv_acc_id5);
        signText = (TextView) rootView.findViewById(R.id.tv_acc_sign_text);

        investingText = (TextView) rootView.findViewById(R.id.tv_acc_investingAmount);
        accumulatedText = (TextView) rootView.findViewById(R.id.tv_acc_accumulatedIncome);
        // getTextSize returns pixels, which is why refreshAccountInfo restores the size with
        // COMPLEX_UNIT_PX.
        accumulatedTextSize = accumulatedText.getTextSize();
        balanceText = (TextView) rootView.findViewById(R.id.tv_acc_accountBalance);
        progressBar = (ProgressBar) rootView.findViewById(R.id.main_pb);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_refresh_account);
    }

    private void bindListeners() {
        noLoginIcon.setOnClickListener(this);
        noLoginText.setOnClickListener(this);
        accountBgLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        productsTipLayout.setOnClickListener(this);
        vipTipLayout.setOnClickListener(this);
        signTipLayout.setOnClickListener(this);
        yrbTipLayout.setOnClickListener(this);
        couponTipLayout.setOnClickListener(this);
        giftTipLayout.setOnClickListener(this);
        id5Icon.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // Styles the pull header for the account page and turns off footer refresh, so only the
        // header pull reaches onHeaderRefresh.
        refreshView.setmHeaderViewBg(R.drawable.acc_head_push_new);
        refreshView.setShieldColor(Color.WHITE);
        refreshView.setShieldTextColor(Color.WHITE);
        refreshView.setShieldPointColor(0xFFFE3E6C);
        refreshView.setIsFooterRefresh(false);
    }

    /**
     * ImageLoader is a singleton, so only the first fragment's configuration is applied;
     * displayOptions are still rebuilt here because showAvatar needs them.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        initImageOptions();
        if (!imageLoader.isInited()) {
            imageLoader.init(imageLoaderConfig);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acc_us_bg:
                EventTracker.trackEventByName(this.getActivity(),
                        this.getString(R.string.wealth_myaccount));
                openAccount();
                break;

            case R.id.iv_acc_no_login:
            case R.id.tv_acc_no_login:
                EventTracker.trackEventByName(this.getActivity(),
                        this.getString(R.string.wealth_login));
                openLogin();
                break;

            case R.id.iv_acc_id5:
                // The event label is the ID5 string resource, logged under code 261001.
                CharSequence tt = getResources().getText(R.string.wealth_ID5);
                EventTracker.trackEventCodeWithLabel(getActivity(), 261001, (String) tt);
                openId5();
                break;

            case R.id.rl_acc_balance:
                EventTracker.trackEventByName(this.getActivity(),
                        this.getString(R.string.wealth_draw));
                openWithdraw();
                break;

            case R.id.rl_acc_products_tip:
                EventTracker.trackEventByName(this.getActivity(),
                        this.getString(R.string.wealth_list));
                if (this.isLoggedIn()) {
                    openProductList();
                } else {
                    openLogin();
                }
                break;

            case R.id.rl_acc_vip_tip:
                EventTracker.trackEventByName(this.getActivity(),
                        this.getString(R.string.wealth_vip));
                if (this.isLoggedIn()) {
                    openVipInfo();
                } else {
                    openLogin();
                }
                break;

            case R.id.rl_acc_sign_tip:
                EventTracker.trackEventByName(this.getActivity(),
                        this.getString(R.string.wealth_signup));

                if (this.isLoggedIn()) {
                    ActivityNavigator.startActivityWithBundle(context, null, SignActivity.class, false);
                } else {
                    openLogin();
                }
                break;

            case R.id.rl_acc_yrb_tip:
                EventTracker.trackEventByName(this.getActivity(),
                        this.getString(R.string.wealth_yrb));

                if (this.isLoggedIn()) {
                    openYrb();
                } else {
                    openLogin();
                }
                break;

            case R.id.rl_acc_coupon_tip:
                EventTracker.trackEventByName(this.getActivity(),
                        this.getString(R.string.wealth_coupon));

                if (this.isLoggedIn()) {
                    openCoupons();
                } else {
                    openLogin();
                }
                break;

            case R.id.rl_acc_gift_tip:
                EventTracker.trackEventByName(this.getActivity(),
                        this.getString(R.string.wealth_gift));

                if (this.isLoggedIn()) {
                    openGift();
                } else {
                    openLogin();
                }
                break;
        }
    }

    private void openProductList() {
        ActivityNavigator.startActivityWithBundle(context, null, ProductListActivity.class, false);
        // The flag is set after the start call; startActivity returns before the new activity is
        // created, so the activity sees the flag as false.
        ProductListActivity.setNeedRefresh(false);
    }

    private void openWithdraw() {
        // Status "0" sends the user to ID5 verification tagged "提现". Status "1" stores the balance
        // text, as refreshAccountInfo formatted it, under "withdraw.money" and loads the withdraw
        // cards. Any other value, including null, does nothing.
        String status = (String)dataManager.getDataStore().get("accountStatus");
        if ("0".equals(status)) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "提现");
            ActivityNavigator.startActivityWithBundle(context, bundle, ID5Activity.class, false);
        } else if ("1".equals(status)) {
            dataManager.getDataStore().put("withdraw.money", balanceText.getText().toString());
            fetchAccountInfo();
        }
    }

    private void openVipInfo() {
        Bundle bundle = new Bundle();
        // The stored AccountUserInfo is passed as is, or null if no account data has been stored
        // yet.
        bundle.putSerializable("AccInfo", (AccountUserInfo)dataManager.getDataStore().get("AccountInfoResp"));
        ActivityNavigator.startActivityWithBundle(context, bundle, VipInfoActivity.class, false);
    }

    private void openYrb() {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivityWithBundle(context, bundle, YRBActivity.class, false);
    }

    private void openCoupons() {
        // The static biz type is set before the start, so CouponsActivity reads "0" when it is
        // created.
        CouponsActivity.setBizType("0");
        ActivityNavigator.startActivity(getActivity(), CouponsActivity.class, false);
    }

    private void openGift() {
        // Only status "0" goes to ID5 verification, tagged "礼品". Any other status, null included,
        // opens GiftActivity, and "level" is added only when account info is stored.
        String status = (String)dataManager.getDataStore().get("accountStatus");
        if ("0".equals(status)) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "礼品");
            ActivityNavigator.startActivityWithBundle(context, bundle, ID5Activity.class, false);
        } else {
            Bundle bundle = new Bundle();
            AccountUserInfo accInfo = (AccountUserInfo)dataManager.getDataStore().get("AccountInfoResp");
            if (accInfo != null) {
                bundle.putString("level", accInfo.level);
            }
            ActivityNavigator.startActivityWithBundle(context, bundle, GiftActivity.class, false);
        }
    }

    private void openId5() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "财富");
        ActivityNavigator.startActivityWithBundle(context, bundle, ID5Activity.class, false);
    }

    private void openAccount() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("AccInfo", (AccountUserInfo)dataManager.getDataStore().get("AccountInfoResp"));
        ActivityNavigator.startActivityWithBundle(context, bundle, AccountActivity.class, false);
    }

    private void openLogin() {
        Intent launchLoginScreen = new Intent(getActivity(), LoginActivity.class);
        // The static login state is set before the start, so LoginActivity knows it was opened
        // from this page.
        LoginActivity.setLoginState(LoginActivity.STATE_FROM_ACCOUNT);
        getActivity().startActivity(launchLoginScreen);
        UiHelper.pushActivityFromTop(getActivity());
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Offline, the header is closed at once. Online, the pull header shows progress, so the
        // separate progress bar is hidden before loading.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastResId(getActivity(), R.string.toast_message_net,
                    Toast.LENGTH_SHORT);
            refreshView.onHeaderRefreshComplete();
        } else {
            progressBar.setVisibility(View.GONE);
            loadAccountData();
        }
    }

    private void showAvatar(String avatarUri) {
        // A null or empty URI shows the default avatar drawable directly; any other URI is loaded
        // through the image loader.
        if (TextUtils.isEmpty(avatarUri)) {
            avatarView.setImageResource(R.drawable.acc_img_nomal);
        } else {
            imageLoader.displayImage(avatarUri, avatarView, displayOptions);
        }
    }

    /**
     * The annotation is needed because setAlpha exists only from Honeycomb on.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void refreshLoginState() {
        LoginData loginData = (LoginData)dataManager.getDataStore().get("loginData");
        if (loginData == null) { // 未登陆
            noLoginLayout.setVisibility(View.VISIBLE); // 显示用户未登录图
            mbText.setAlpha(0.8f);
            // Pull-to-refresh is disabled while logged out, since there is no account to reload.
            refreshView.setIsHeaderRefresh(false);
            loginLayout.setVisibility(View.GONE); // 隐藏用户已登录界面
        } else { // 已经登录
            noLoginLayout.setVisibility(View.GONE); // 隐藏用户未登录图
            loginLayout.setVisibility(View.VISIBLE); // 显示用户已登录界面
            refreshView.setIsHeaderRefresh(true);
            mbText.setAlpha(0.9f);
        }
    }

    /**
     * Checks only whether "loginData" is present in the data store.
     */
    public boolean isLoggedIn() {
        return (LoginData)dataManager.getDataStore().get("loginData") != null;
    }

    /**
     * Returns without touching any view when no account info is stored, or when its token differs
     * from the stored "passportId". This keeps info stored for another passport from being
     * rendered.
     */
    public void refreshAccountInfo() {
        AccountUserInfo user = (AccountUserInfo)dataManager.getDataStore().get("AccountInfoResp");
        if (user == null) {
            return;
        }
        if (!user.token.equals(dataManager.getDataStore().get("passportId"))) {
            return;
        }
        String status = user.accountStatus;
        showAvatar(user.badgeSpicUri); // 头像
        // Status "0" puts the ID5 prompt string in place of the name and shows the ID5 icon, which
        // opens verification when tapped.
        if ("0".equals(status)) {
            nameText.setText(getResources().getString(R.string.acc_Id5));
            id5Icon.setVisibility(View.VISIBLE);
        } else {
            nameText.setText(user.name);
            id5Icon.setVisibility(View.GONE);
        }
        
        levelText.setText(user.levelName);
        // The investing amount is truncated to two decimals, formatted with zero decimals and
        // shown without commas.
        String investingAmount = FormatUtils.removeCommas(FormatUtils
                .formatAmount(FormatUtils.truncateToTwoDecimals(user.investingAmount), 0));

        investingText.setText(investingAmount);
        String amount = FormatUtils.removeCommas(FormatUtils
                .formatAmount(FormatUtils.truncateToTwoDecimals(user.accumulatedIncome), 2));
        // Nine or more characters, e.g. "123456.78", shrink the text to 28sp. A shorter value
        // restores the layout's original size.
        if (amount.length() >= 9) {
            accumulatedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        } else {
            // The size is restored in PX units because accumulatedTextSize was read in pixels.
            accumulatedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, accumulatedTextSize);
        }
        accumulatedText.setText(amount);
        // Unlike the two amounts above, here commas are removed before formatAmount runs, not
        // after it, and the value keeps two decimals.
        balanceText.setText(FormatUtils.formatAmount(FormatUtils.removeCommas(FormatUtils.truncateToTwoDecimals(user.accountBalance)), 2));
        // The sign line shows the "signed" or "not signed" string according to whether
        // SignActivity has recorded a sign-in today for this token.
        if (SignActivity.isPassportSignedToday(user.token)) {
            signText.setText(getActivity().getResources().getString(R.string.acc_sign_text_y));

        } else {
            signText.setText(getActivity().getResources().getString(R.string.acc_sign_text_n));
        }
    }

    private void initImageOptions() {
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.acc_img_nomal)
                .cacheInMemory(true).cacheOnDisc(true)
                .build();
        // Three loader threads, a weak-reference memory cache, and one cached size per image in
        // memory; this configuration only takes effect if the loader was not already initialised.
        imageLoaderConfig = new ImageLoaderConfiguration.Builder(getActivity()).threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
    }

    /**
     * Lets other screens mark the account as loaded or unloaded; false makes the next logged-in
     * resume reload and show the blocking dialog.
     */
    public static void setAccountLoaded(boolean loaded) {
        accountLoaded = loaded;
    }

    public void loadAccountData() {
        // The blocking dialog appears only on a first load, and only while refreshView is not
        // shielding; the small progress bar is hidden, because the dialog takes its place.
        if (!accountLoaded && !refreshView.isShielding()) {
            ProgressDialogUtil.showProgressDialog(getActivity(), "获取数据中...", true);

            progressBar.setVisibility(View.GONE);
        }
        // Each call starts its own thread, so calls made close together run their loads at the
        // same time.
        new Thread(new YrdAccountLoadTask(this)).start();
    }
    /**
     * Called from openWithdraw when the status is "1". It shows a progress dialog on the
     * controller's activity, then loads on a new thread with YrdWithdrawCardsLoadTask.
     */
    public void fetchAccountInfo() {
        ProgressDialogUtil.showProgressDialog(dataManager.getActivity(), "加载中...", false);
        new Thread(new YrdWithdrawCardsLoadTask(this)).start();
    }
}
