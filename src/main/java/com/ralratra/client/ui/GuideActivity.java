/*
 * Shows a five-page swipeable intro and then hands off to pattern unlock or the main screen.
 * onCreate clears the application's guide-pending flag before building the pages. Every page view
 * is inflated up front and given to GuidePagerAdapter, and page changes only record the selected
 * index. Leaving with back uses the same rule as MainActivity.enterMainOrLogin to choose the next
 * screen.
 */
package com.ralratra.client.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.ui.adapter.GuidePagerAdapter;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.common.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final int PAGE_FIRST_INDEX = 0;
    private static final int PAGE_SECOND_INDEX = 1;
    private static final int PAGE_THIRD_INDEX = 2;
    private static final int PAGE_FOUR_INDEX = 3;
    private static final int PAGE_FIVE_INDEX = 4;

    private List<View> pageViews;

    private GuidePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Index of the shown page: 0 after initPages, then whatever onPageSelected reports.
     */
    private int currentPage;

    /** 当前页面 */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /** 当前页面 */
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.guide_layout);
        // Turned off here. MainActivity reads this flag to choose between MSG_SHOW_GUIDE and
        // MSG_ENTER_MAIN.
        RalraTraApplication.getInstance().setGuidePending(false);
        initPages();
    }



    /** 初始化视图 */
    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<>();
        // Insertion order fixes each page's index, so these five adds line up with
        // PAGE_FIRST_INDEX through PAGE_FIVE_INDEX.
        pageViews.add(inflater.inflate(R.layout.guide_page_one, null));
        pageViews.add(inflater.inflate(R.layout.guide_page_two, null));
        pageViews.add(inflater.inflate(R.layout.guide_page_three, null));
        pageViews.add(inflater.inflate(R.layout.guide_page_four, null));
        pageViews.add(inflater.inflate(R.layout.guide_page_five, null));
        setCurrentPage(PAGE_FIRST_INDEX);
        // 初始化适配器
        pagerAdapter = new GuidePagerAdapter(pageViews,this);
        viewPager = (ViewPager) this.findViewById(R.id.guide_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int page) {
        // Stores the index before dispatching, so handlePageSelected and getCurrentPage agree.
        setCurrentPage(page);
        handlePageSelected(page);
    }

    @Override
    public void onBackPressed() {
        //设置过手势密码且用户未退出时进入手势解锁
        if (RalraTraApplication.getInstance().isHandPasswordSet()
                && !RalraTraApplication.getInstance().isUserOut()) {
            // Login state is reset before opening LockPatternActivity in verify-unlock mode.
            LoginActivity.setLoginState(LoginActivity.STATE_NONE);
            Bundle bundle = new Bundle();
            bundle.putInt("LockPattern_status", LockPatternActivity.MODE_VERIFY_UNLOCK);
            ActivityNavigator.startActivityWithBundle(this, bundle, LockPatternActivity.class, true);
        } else {
            //否则进入主页
            ActivityNavigator.startActivity(this, MainFragmentActivity.class, true);
        }
        // Runs after the next screen is started; BaseActivity.onBackPressed then finishes the
        // guide, applies the slide-right transition and calls TCAgent.onPause.
        super.onBackPressed();
    }

    @SuppressLint("NewApi")
    private void handlePageSelected(int currentPage) {
        switch (currentPage) {
        case PAGE_FIRST_INDEX:
            break;
        case PAGE_SECOND_INDEX:
            break;
        case PAGE_THIRD_INDEX:
            break;
        case PAGE_FOUR_INDEX:
            break;
        case PAGE_FIVE_INDEX:
            break;
        default:
            break;
        }
    }
}
