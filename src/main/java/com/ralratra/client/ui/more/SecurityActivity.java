/*
 * Swipeable security introduction: a ViewPager backed by SecurityPagerAdapter shows the pages, and
 * a PointView with one dot per entry in imageIds marks the current one. The title and start page
 * come from the "title" and "position" intent extras. On each page change the activity toggles the
 * adapter's post view, moves the dot and logs a direction event and a 1-based page event.
 */
package com.ralratra.client.ui.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.view.PointView;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;

/**
 * 安全保障的activity
 */
public class SecurityActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final int REQUEST_PAGE = 902;
    private TextView titleView;
    private ViewPager viewPager;
    private SecurityPagerAdapter adapter;
    AppFlowController dataManager;
    /**
     * Last selected index modulo imageIds.length. It starts at 0 even when startPosition does not,
     * so the first swipe is compared against index 0.
     */
    private int lastPosition = 0;
    private LinearLayout pointLayout;
    private PointView pointView;
    private int startPosition = 0;
    int[] imageIds = new int[] {
            R.drawable.security_1,
            R.drawable.security_2,
            R.drawable.security_3,
            R.drawable.security_4,
            R.drawable.security_5,
            R.drawable.security_6 };
    Handler handler = new SecurityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_security_layout);
        dataManager = AppFlowController.getInstance(this);
        findViewById();
        initPager();

    }

    private void findViewById() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pointLayout = (LinearLayout) findViewById(R.id.pointLayout);
        // setAlpha takes 0 to 255, so 51 makes the dot bar background about 20% opaque.
        pointLayout.getBackground().setAlpha(51);
        titleView = (TextView) findViewById(R.id.tv_main_top_title);
        // 描述：用户行为追踪
        EventTracker.trackEventById(this, 290204, "1");
    }

    @SuppressLint("InflateParams")
    private void initPager() {
        String title = "";
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            // A missing "position" defaults to 0; the same index seeds both the pager and the dot
            // indicator below.
            startPosition = intent.getIntExtra("position", 0);
        }
        if (FormatUtils.isBlank(title)) {
            title = "安全保障";
        }
        titleView.setText(title);

        // 将需要展示的View显示在ViewPager容器中
        adapter = new SecurityPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(this);
        // 设置指示点
        pointView = new PointView(this, imageIds.length);
        pointView.setPosition(startPosition);
        pointLayout.removeAllViews();
        pointLayout.addView(pointView);
        pointLayout.postInvalidate();

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only position 1 shows the adapter's post view; every other position hides it.
        if (position == 1) {
            adapter.setPostVisible(true);
        } else {
            adapter.setPostVisible(false);
        }
        pointView.setPosition(position % imageIds.length);
        pointView.postInvalidate();
        // An index lower than lastPosition logs 290202, and any other index, including an equal
        // one, logs 290203. For example, going from 3 to 2 logs 290202 and then sends "3", while
        // going from 2 to 4 logs 290203 and then sends "5".
        if (lastPosition > position % imageIds.length) {
            // 描述：用户行为追踪
            EventTracker.trackEventById(this, 290202, "");
        } else {
            EventTracker.trackEventById(this, 290203, "");
        }
        lastPosition = position % imageIds.length;
        EventTracker.trackEventById(this, 290204, "" + (position % imageIds.length + 1));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 描述：用户行为追踪
        EventTracker.trackEventById(this, 290201, "");
    }

}
