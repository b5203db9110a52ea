/*
 * Hosts the app's five main screens as fragment tabs in a FragmentTabHost, with a RadioGroup
 * acting as the visible tab bar. The selected index lives in the static currentTab, so it outlives
 * an instance: initTabs may take it from a clicked push notification's custom JSON, onStateChanged
 * sets it before relaunching, and onResumeFragments applies it to both the tab host and the radio
 * group. Touch listeners on the five radio buttons set tabTouched; reportTabClick sends an
 * analytics event only while that flag is set, then clears it. The back key exits only on a second
 * press while exitPending is still set, and applyTabTheme swaps the tab icons by the theme in the
 * init data.
 */
package com.ralratra.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.dialog.RecommendDialog;
import com.ralratra.client.ui.fragment.CommunityFragment;
import com.ralratra.client.ui.fragment.HomeFragment;
import com.ralratra.client.ui.fragment.MoreFragment;
import com.ralratra.client.ui.fragment.OnStateChangeListener;
import com.ralratra.client.ui.fragment.ProductListFragment;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragmentActivity extends BaseFragmentActivity implements OnStateChangeListener {
    public static final long TEN_SECONDS_MS = 10 * 1000L;
    public static final long ONE_MINUTE_MS = 60 * 1000L;
    public static final long TWO_MINUTES_MS = 2 * 60 * 1000L;
    /**
     * Static, so every instance shares it; the first back press sets it and a press while it is
     * still true exits the app. onDestroy clears it only when a back timer had been created.
     */
    static Boolean exitPending = false;
    private static final String TAG = "MainFragmentActivity";

    FragmentTabHost tabHost;
    AppFlowController dataManager;
    private RadioGroup tabRadioGroup;
    private ImageView tabRedPoint;
    private FragmentManager fragmentManager;
    private Timer backTimer;
    /**
     * Index into tabClasses of the tab to show; static so it can be set before a new instance is
     * created, as onStateChanged does, and is read again by initTabs and restoreTabSelection.
     */
    private static int currentTab = 0;
    /**
     * Set by the five tab touch listeners and cleared by reportTabClick, so only checks that
     * follow a touch on a tab button are reported.
     */
    boolean tabTouched = false;
    // Tab切换

    private Class<?>[] tabClasses = {HomeFragment.class, ProductListFragment.class, YrdAccountFragment.class, CommunityFragment.class, MoreFragment.class};

    /**
     * initTabs attaches this to the radio group only after the first tab has been selected on the
     * host.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new TabCheckListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityNavigator.applySlideLeftTransition(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fragment_tab_layout);
        dataManager = AppFlowController.getInstance(this);
        tabTouched = false;
        // bindViews must run first: initTabs uses tabHost and tabRadioGroup, and applyTabTheme
        // reaches tabRedPoint through updateRedPoint, so a later call would hit null fields.
        bindViews();
        initTabs();
        startInitialSync();
        applyTabTheme();
        MobclickAgent.openActivityDurationTrack(false);
        setTabTouchListeners();
    }

    /**
     * Each listener only sets tabTouched and returns false, so the touch is not consumed and the
     * radio button still checks itself as usual.
     */
    private void setTabTouchListeners(){
        findViewById(R.id.tab_rb_1).setOnTouchListener(new HomeTabTouchListener(this));
        findViewById(R.id.tab_rb_5).setOnTouchListener(new MoreTabTouchListener(this));
        findViewById(R.id.tab_rb_2).setOnTouchListener(new ProductTabTouchListener(this));
        findViewById(R.id.tab_rb_3).setOnTouchListener(new AccountTabTouchListener(this));
        findViewById(R.id.tab_rb_4).setOnTouchListener(new CommunityTabTouchListener(this));
    }

    private void bindViews() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabRadioGroup = (RadioGroup) findViewById(R.id.rg_tab_menu);
        tabRedPoint = (ImageView) findViewById(R.id.iv_main_tab_point);
    }

    private void initTabs() {
        fragmentManager = getSupportFragmentManager();
        // setup must come before any addTab; R.id.realtabcontent is the container the tab
        // fragments are placed in.
        tabHost.setup(this, fragmentManager, R.id.realtabcontent);

        for (int i = 0, nNumOfTabs = tabClasses.length; i < nNumOfTabs; i++) {
            // Each tab's tag and indicator is its index as a string, "0" to "4", matching its
            // position in tabClasses.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec("" + i).setIndicator("" + i);
            tabHost.addTab(tabSpec, tabClasses[i], null);
        }
        // a clicked push notification may carry the tab to open
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        // Without a clicked notification, currentTab keeps its static value, so reopening the
        // activity returns to the last tab.
        if (click != null) {
            String customContent = click.getCustomContent();
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                // The custom content must be JSON with an integer currentTab; if it does not parse
                // or lacks that key, the exception is printed and the earlier value stays.
                // Example: {"currentTab":2} opens the third tab, YrdAccountFragment.
                currentTab = jsonObject.getInt("currentTab");
                Logger.logDebug("CurrentTab click", currentTab + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.logDebug("CurrentTab", currentTab + "");
        tabHost.setCurrentTab(currentTab);
        // Attached after the first selection, so the checks made later by restoreTabSelection
        // reach this listener.
        tabRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Switches the visible fragment only; it neither updates currentTab nor checks a radio button,
     * and any index outside 0 to 4 is ignored.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                tabHost.setCurrentTab(0);
                break;
            case 1:
                tabHost.setCurrentTab(1);
                break;
            case 2:
                tabHost.setCurrentTab(2);
                break;
            case 3:
                tabHost.setCurrentTab(3);
                break;
            case 4:
                tabHost.setCurrentTab(4);
        }
    }

    /**
     * Watches every touch before the views get it, but only while the home tab is current: lifting
     * a finger shows the HomeFragment header, and a move hides it when that fragment reports it
     * can refresh and otherwise shows it. The event is always passed on to super, so child views
     * still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (currentTab == 0) {
                    // getFragments can return null before any fragment is added; this break leaves
                    // the switch and the event still goes to super.
                    if (fragmentManager.getFragments() == null) break;
                    for (Fragment f : fragmentManager.getFragments()) {
                        if (f instanceof HomeFragment) {
                            ((HomeFragment) f).showHeader();
                            // Only the first HomeFragment found in the list is updated.
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentTab == 0) {
                    if (fragmentManager.getFragments() == null) break;
                    for (Fragment f : fragmentManager.getFragments()) {
                        if (f instanceof HomeFragment) {
                            HomeFragment hf = (HomeFragment) f;
                            if(hf.isRefreshable()){
                                hf.hideHeader();
                            }else{
                                hf.showHeader();
                            }
                            break;
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Picks one analytics event from the pair (tab the host currently shows, checkedId), where
     * checkedId is matched against the tab indices 0 to 4, not view ids. A pair with the same
     * index on both sides, or any value outside that range, sends nothing. Example: host on tab 1
     * and checkedId 3 gives event 280205.
     */
    final void reportTabClick(int checkedId) {
        if (tabTouched) {
            switch (tabHost.getCurrentTab()) {
                case 0://头
                    switch (checkedId) {
                        case 1:
                            EventTracker.trackEventById(this, 280107, "");
                            break;
                        case 2:
                            EventTracker.trackEventById(this, 280108, "");
                            break;
                        case 3:
                            EventTracker.trackEventById(this, 280109, "");
                            break;
                        case 4:
                            EventTracker.trackEventById(this, 280110, "");
                            break;
                    }
                    break;
                case 1://理财页面
                    switch (checkedId) {
                        case 0:
                            EventTracker.trackEventById(this, 280203, "");
                            break;
                        case 2:
                            EventTracker.trackEventById(this, 280204, "");
                            break;
                        case 3:
                            EventTracker.trackEventById(this, 280205, "");
                            break;
                        case 4:
                            EventTracker.trackEventById(this, 280206, "");
                            break;
                    }
                    break;
                case 2:// 账户
                    switch (checkedId) {
                        case 0:
                            EventTracker.trackEventById(this, 280312, "");
                            break;
                        case 1:
                            EventTracker.trackEventById(this, 280313, "");
                            break;
                        case 3:
                            EventTracker.trackEventById(this, 280314, "");
                            break;
                        case 4:
                            EventTracker.trackEventById(this, 280315, "");
                            break;
                    }
                    break;
                case 3://社区页面
                    switch (checkedId) {
                        case 0:
                            EventTracker.trackEventById(this, 280404, "");
                            break;
                        case 1:
                            EventTracker.trackEventById(this, 280405, "");
                            break;
                        case 2:
                            EventTracker.trackEventById(this, 280406, "");
                            break;
                        case 4:
                            EventTracker.trackEventById(this, 280407, "");
                            break;
                    }
                    break;
                case 4: //更多页面
                    switch (checkedId) {
                        case 0:
                            EventTracker.trackEventById(this, 280512, "");
                            break;
                        case 1:
                            EventTracker.trackEventById(this, 280513, "");
                            break;
                        case 2:
                            EventTracker.trackEventById(this, 280514, "");
                            break;
                        case 3:
                            EventTracker.trackEventById(this, 280515, "");
                            break;
                    }
                    break;
            }
            // Cleared only after a report attempt, so a later check with no new touch is not
            // reported.
            tabTouched = false;

        }
    }

    /**
     * Starts the version check thread only while the application's ready flag is set, clearing the
     * flag first, so later instances such as the one onStateChanged starts skip it until the flag
     * is set again.
     */
    private void startInitialSync() {
        if (RalraTraApplication.isReady()) {
            RalraTraApplication.setReady(false);
            new Thread(new VersionCheckRunnable(this)).start();
        }
    }

    private void startSyncThread() {
        new Thread(new BankConfigLoadRunnable(this)).start();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Reapplies the static currentTab each time fragments resume, so a value set while this
        // activity was in the background takes effect.
        restoreTabSelection();
    }

    /**
     * Only stores the index; the visible tab changes when initTabs or restoreTabSelection next
     * reads it.
     */
    public static void setCurrentTabIndex(int index) {
        MainFragmentActivity.currentTab = index;

    }

    public static int getCurrentTabIndex() {
        return MainFragmentActivity.currentTab;
    }

    /**
     * Aligns both the tab host and the radio group with currentTab, mapping index 0 to tab_rb_1
     * through 4 to tab_rb_5; any other index changes the host but checks no button.
     */
    private void restoreTabSelection() {
        tabHost.setCurrentTab(MainFragmentActivity.currentTab);
        switch (currentTab) {
            case 0:
                tabRadioGroup.check(R.id.tab_rb_1);
                return;
            case 1:
                tabRadioGroup.check(R.id.tab_rb_2);
                return;
            case 2:
                tabRadioGroup.check(R.id.tab_rb_3);
                return;
            case 3:
                tabRadioGroup.check(R.id.tab_rb_4);
                return;
            case 4:
                tabRadioGroup.check(R.id.tab_rb_5);
                return;
        }
    }


    /**
     * The back key is always consumed and routed to handleBackPress; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyProcessed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                keyProcessed = true;
                break;

            default:
                break;
        }
        if (!keyProcessed) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    /**
     * First press sets the static flag, shows the toast and schedules ResetFlagTask 2000 ms later
     * on one Timer, created on first use and reused after that. A press while the flag is still
     * true exits through ActivityStack.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            if (backTimer == null) {
                backTimer = new Timer();
            }
            backTimer.schedule(new ResetFlagTask(this), 2000);
        } else {
            ActivityStack.getInstance().exitApp(this);
        }
    }

    /**
     * Ignores flag: finishes this instance, starts a fresh one and sets the static currentTab to
     * 1, so the new instance opens on the ProductListFragment tab when it sets up its tabs.
     */
    @Override
    public void onStateChanged(int flag) {
        finish();
        ActivityNavigator.startActivity(this, MainFragmentActivity.class);
        setCurrentTabIndex(1);
        ActivityNavigator.applySlideLeftTransition(this);
    }

    /**
     * Hides the iv_home_bk image that showHomeBackground makes visible.
     */
    public void hideHomeBackground() {
        findViewById(R.id.iv_home_bk).setVisibility(View.GONE);
    }

    /**
     * Does nothing unless the home tab is current; otherwise builds a RecommendDialog on the given
     * layout, shows the background image and tracks event 290101.
     */
    public void showHomeBackground(Context mContext, RelativeLayout relativeLayout) {
        if (MainFragmentActivity.currentTab == 0) {
            new RecommendDialog(mContext, relativeLayout);
            findViewById(R.id.iv_home_bk).setVisibility(View.VISIBLE);
            EventTracker.trackEventById(mContext, 290101, "");
        }
    }

    @Override
    protected void onDestroy() {
        // The stored "HomeFragment" value is cleared here and in finish, so it is reset whether
        // the activity finishes itself or is destroyed.
        RalraTraApplication.getInstance().setSecureValue("HomeFragment", "");
        // Cancelling the timer drops any pending ResetFlagTask, so exitPending is cleared here by
        // hand; it is left as it is when no back press ever created a timer.
        if (backTimer != null) {
            backTimer.cancel();
            backTimer = null;
            exitPending = false;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        RalraTraApplication.getInstance().setSecureValue("HomeFragment", "");
        super.finish();
    }

    /**
     * Refreshes the red point, then sets the top drawable of all five tab buttons from the init
     * data's theme: a blank theme uses the default selectors, and "chunjie", "laodongjie" and
     * "duanwujie" use themed sets. Any other theme, or missing init data, leaves the icons as they
     * are.
     */
    public void applyTabTheme() {
        updateRedPoint();
        //主题
        InitDataResp idr = RalraTraApplication.getInstance().getInitDataResp();
        if (idr != null && idr.getData() != null) {
            String theme = idr.getData().getTheme();
            Logger.logDebug("theme", theme);
            if(FormatUtils.isBlank(theme)) {
                RadioButton btnTab1 = (RadioButton) this.findViewById(R.id.tab_rb_1);
                btnTab1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_home_select, 0, 0);
                RadioButton btnTab2 = (RadioButton) this.findViewById(R.id.tab_rb_2);
                btnTab2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_product_select, 0, 0);
                RadioButton btnTab3 = (RadioButton) this.findViewById(R.id.tab_rb_3);
                btnTab3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_acc_select, 0, 0);
                RadioButton btnTab4 = (RadioButton) this.findViewById(R.id.tab_rb_4);
                btnTab4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_community_select, 0, 0);
                RadioButton btnTab5 = (RadioButton) this.findViewById(R.id.tab_rb_5);
                btnTab5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_more_select, 0, 0);
            }
            // These checks are separate ifs, but no string can match more than one, so their order
            // does not matter.
            if ("chunjie".equals(theme)) {
                RadioButton btnTab1 = (RadioButton) findViewById(R.id.tab_rb_1);
                btnTab1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_home_select_spring, 0, 0);
                RadioButton btnTab2 = (RadioButton) findViewById(R.id.tab_rb_2);
                btnTab2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_product_select_spring, 0, 0);
                RadioButton btnTab3 = (RadioButton) findViewById(R.id.tab_rb_3);
                btnTab3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_acc_select_spring, 0, 0);
                RadioButton btnTab4 = (RadioButton) findViewById(R.id.tab_rb_4);
                btnTab4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_community_select_spring, 0, 0);
                RadioButton btnTab5 = (RadioButton) this.findViewById(R.id.tab_rb_5);
                btnTab5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_more_select_spring, 0, 0);
            }
            if ("laodongjie".equals(theme)) {
                RadioButton btnTab1 = (RadioButton) this.findViewById(R.id.tab_rb_1);
                btnTab1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_home_select_ldj, 0, 0);
                RadioButton btnTab2 = (RadioButton) this.findViewById(R.id.tab_rb_2);
                btnTab2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_product_select_ldj, 0, 0);
                RadioButton btnTab3 = (RadioButton) this.findViewById(R.id.tab_rb_3);
                btnTab3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_acc_select_ldj, 0, 0);
                RadioButton btnTab4 = (RadioButton) this.findViewById(R.id.tab_rb_4);
                btnTab4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_community_select_ldj, 0, 0);
                RadioButton btnTab5 = (RadioButton) this.findViewById(R.id.tab_rb_5);
                btnTab5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_more_select_ldj, 0, 0);
            }
            if ("duanwujie".equals(theme)) {
                RadioButton btnTab1 = (RadioButton) this.findViewById(R.id.tab_rb_1);
                btnTab1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_home_product_dwj, 0, 0);
                RadioButton btnTab2 = (RadioButton) this.findViewById(R.id.tab_rb_2);
                btnTab2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_home_product_dwj, 0, 0);
                RadioButton btnTab3 = (RadioButton) this.findViewById(R.id.tab_rb_3);
                btnTab3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_home_select_dwj, 0, 0);
                RadioButton btnTab4 = (RadioButton) this.findViewById(R.id.tab_rb_4);
                btnTab4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_home_product_dwj, 0, 0);
                RadioButton btnTab5 = (RadioButton) this.findViewById(R.id.tab_rb_5);
                btnTab5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabs_home_product_dwj, 0, 0);
            }
        }
    }

    /**
     * The dot is hidden only when the stored redPointCommunity value is exactly "true"; a missing
     * or any other value shows it.
     */
    final void updateRedPoint(){
        if("true".equals(RalraTraApplication.getInstance().getSecureValue("redPointCommunity"))){
            tabRedPoint.setVisibility(View.GONE);
        }else{
            tabRedPoint.setVisibility(View.VISIBLE);
        }
    }
}
