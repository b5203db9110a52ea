/*
 * A vertical LinearLayout that adds pull-down refresh and pull-up load-more to a list or scroll
 * view inside it. A header goes in first with a negative top margin equal to its height, so it
 * sits hidden above the content, and a footer goes after the XML children. Every drag changes only
 * the header's top margin, which shifts the content and footer with it. onInterceptTouchEvent
 * decides from the scroll position whether a vertical drag is a header or footer pull.
 * onTouchEvent moves the header and, on release, starts a refresh or snaps back. The host must
 * then call onHeaderRefreshComplete or onFooterRefreshComplete.
 */
package com.ralratra.client.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.common.util.Logger;

import java.util.ArrayList;

public class PullToRefreshView extends LinearLayout {

    private static final String TAG = "PullToRefreshView";
    private static final int MODE_FOOTER = 0;
    private static final int MODE_HEADER = 1;
    private static final int STATE_PULL = 2;
    private static final int STATE_RELEASE = 3;
    private static final int STATE_REFRESHING = 4;
    /**
     * Set when this view takes over a vertical drag in onInterceptTouchEvent and cleared on up or
     * cancel; public for outside code to read.
     */
    public boolean intercepting = false;
    /**
     * Static, so all instances share one position in the rotating list of header texts.
     */
    static int refreshIndex = 0;

    /**
     * Screen y of the last event used for a delta. It is set on down and after each handled move,
     * so onTouchEvent moves the header by the step since the previous event.
     */
    private int lastRawY;
    private int footerState;
    private int headerState;
    private int lastRawX;
    /**
     * MODE_HEADER or MODE_FOOTER. It is written only by isPullAllowed when a pull is allowed and
     * keeps that value until the next allowed pull.
     */
    private int pullMode;
    private int headerHeight;
    private int footerHeight;
    private TextView footerText;
    private TextView headerText;
    private ImageView footerArrow;
    private TextView lastUpdatedText;
    private ProgressBar footerProgress;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private LayoutInflater inflater;
    private ImageView headerArrow;
    private ShieldView shieldView;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;
    private View headerView;
    private View footerView;
    private AdapterView<?> adapterView;
    private ScrollView scrollView;
    private boolean headerRefreshEnabled = true;
    private boolean footerRefreshEnabled = true;
    /**
     * True from a header pull move until the header is reset or its refresh completes; read
     * through isShielding.
     */
    private boolean shielding = false;

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        setOrientation(LinearLayout.VERTICAL);

        // Turns the arrow half a turn about its center in 250 ms. fillAfter holds the end angle,
        // so the arrow stays flipped until the opposite animation runs.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        flipUpAnimation.setInterpolator(new LinearInterpolator());

        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(250);
        flipDownAnimation.setFillAfter(true);
        inflater = LayoutInflater.from(getContext());
        // Only the header is added here; the footer must follow the XML children, so it waits for
        // onFinishInflate.
        initHeader();
        intercepting = false;

    }

    private void initHeader() {
        headerView = inflater.inflate(R.layout.refresh_header, this, false);

        headerArrow = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        lastUpdatedText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);

        this.shieldView = (ShieldView) headerView.findViewById(R.id.pull_to_refresh_shield);
        // Measured by hand because the hiding margin needs the header's height before any layout
        // pass has run.
        measureChild(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A margin of minus the full height hides the header above the content; a margin of 0
        // shows all of it.
        params.topMargin = -headerHeight;
        addView(headerView, params);
        headerText.setText(getHeaderTextValue());
    }

    private void initFooter() {
        footerView = inflater.inflate(R.layout.refresh_footer, this, false);
        footerArrow = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
        footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
        measureChild(footerView);
        footerHeight = footerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
        addView(footerView, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation so the footer comes last, below the content.
        initFooter();
        findScrollableChild();
    }

    private void findScrollableChild() {
        int childCount = getChildCount();
        // Header, content and footer make at least three children.
        if (childCount < 3)
            throw new IllegalArgumentException("This layout must contain 3 child views,"
                    + "and AdapterView or ScrollView must in the second position!");
        // The last child is the footer and is skipped; if there are several scrollable children,
        // the later one wins.
        for (int i = 0; i < childCount - 1; i++) {
            View view = getChildAt(i);
            if (view instanceof AdapterView) {
                adapterView = (AdapterView<?>) view;
            }
            if (view instanceof ScrollView) {
                scrollView = (ScrollView) view;
            }
        }
        if (adapterView == null && scrollView == null) {
            throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
        }
    }

    private void measureChild(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        // A fixed positive height from the layout is measured exactly; otherwise an unspecified
        // height lets a wrap-content view report its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        int rawY = (int) ev.getRawY();
        int rawX = (int) ev.getRawX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = rawY;
                lastRawX = rawX;
                // Local y at touch-down, the base for the shield fill in onTouchEvent.
                this.touchStartY = ev.getY();
                Log.i("deltaY", touchStartY + " " + rawY + "   ");
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = rawY - lastRawY;
                int deltaX = rawX - lastRawX;
                // Only mostly vertical drags of more than 10 px from the down point count here,
                // because lastRawY has not moved since down. A drag of 3 px across and 15 px down
                // qualifies.
                if (Math.abs(deltaX) <= Math.abs(deltaY)) {
                    if (deltaY > 10 || deltaY < -10) {
                        //上拉或下拉
                        if (isPullAllowed(deltaY)) {
                            intercepted = true;
                            intercepting = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
        }
        return intercepted;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int rawY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int deltaY = rawY - lastRawY;
                if (headerRefreshEnabled && pullMode == MODE_HEADER) {
                    shielding = true;
                    // The shield gets the distance pulled since touch-down minus 250, so a 400 px
                    // pull passes 150; shorter pulls pass negative values.
                    this.shieldView.setShield((int) (ev.getY() - touchStartY) - 250);
                    updateHeaderState(deltaY);
                } else if (footerRefreshEnabled && pullMode == MODE_FOOTER) {
                    updateFooterState(deltaY);
                }
                // Updating this here makes the next deltaY the step since this event, not since
                // touch-down.
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                int topMargin = getHeaderTopMargin();
                if (pullMode == MODE_HEADER) {
                    // A header refresh starts only when the shield reports full; otherwise the
                    // header text is set again from getHeaderTextValue and the header is hidden.
                    if (shieldView.isFull()) {
                        onHeaderRefresh();
                    } else {
                        shielding = false;
                        shieldView.reset();
                        headerText.setText(getHeaderTextValue());
                        setHeaderTopMargin(-headerHeight);
                    }
                } else if (pullMode == MODE_FOOTER) {
                    // A footer refresh needs the header margin to reach -(headerHeight +
                    // footerHeight): with a 150 px header and a 100 px footer, that is -250 or
                    // lower.
                    if (Math.abs(topMargin) >= headerHeight + footerHeight) {
                        onFooterRefresh();
                    } else {
                        shielding = false;
                        setHeaderTopMargin(-headerHeight);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isPullAllowed(int deltaY) {
        // No new pull starts while either refresh is running.
        if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
            return false;
        }
        boolean allowed = false;
        if (adapterView != null) {
            if (deltaY > 0) {
                View child = adapterView.getChildAt(0);
                // A list with no children never allows a pull.
                if (child == null) {
                    return false;
                }
                // A header pull on a list needs the first item shown, with its top at 0 or within
                // 8 px of the list's top padding.
                if (adapterView.getFirstVisiblePosition() == 0
                        && child.getTop() == 0) {
                    allowed = true;
                    pullMode = MODE_HEADER;
                } else {
                    int top = child.getTop();
                    int padding = adapterView.getPaddingTop();
                    if (adapterView.getFirstVisiblePosition() == 0
                            && Math.abs(top - padding) <= 8) {
                        allowed = true;
                        pullMode = MODE_HEADER;
                    } else {
                        allowed = false;
                    }
                }
            } else if (deltaY < 0) {
                View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
                if (lastChild == null) {
                    return false;
                }
                // A footer pull needs the last item shown, with its bottom inside this view's
                // height.
                if (lastChild.getBottom() <= getHeight() &&
                        adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                    allowed = true;
                    pullMode = MODE_FOOTER;
                }
            }
        }
        // Checked after the list, so when both are present the scroll view's result can replace
        // allowed and pullMode.
        if (scrollView != null) {
            View child = scrollView.getChildAt(0);
            // Header pull when scrolled to the top; footer pull when the content height is no more
            // than the visible height plus the scroll offset, that is, when scrolled to the end.
            if (deltaY > 0 && scrollView.getScrollY() == 0) {
                allowed = true;
                pullMode = MODE_HEADER;
            } else if (deltaY < 0
                    && child.getMeasuredHeight() <= getHeight() + scrollView
                    .getScrollY()) {
                allowed = true;
                pullMode = MODE_FOOTER;
            }
        }
        return allowed;
    }

    private void updateHeaderState(int deltaY) {
        int distance = moveHeader(deltaY);
        // A margin of 0 or more means the header is fully shown; the flip-up runs only on entering
        // the release state.
        if (distance >= 0 && headerState != STATE_RELEASE) {
            lastUpdatedText.setVisibility(VISIBLE);
            headerArrow.clearAnimation();
            headerArrow.startAnimation(flipUpAnimation);
            headerState = STATE_RELEASE;
        } else if (distance < 0 && distance > -headerHeight) {
            // The arrow turns back down only when the pull comes back from the release state.
            if (headerState == STATE_RELEASE) {
                headerArrow.clearAnimation();
                headerArrow.startAnimation(flipDownAnimation);
            }
            headerState = STATE_PULL;
        }
    }

    private void updateFooterState(int deltaY) {
        int distance = moveHeader(deltaY);
        // Release starts once the footer is fully shown, at the same threshold onTouchEvent uses
        // on release.
        if ((Math.abs(distance) >= headerHeight + footerHeight) && footerState != STATE_RELEASE) {
            footerText.setText(R.string.pull_to_refresh_footer_release_label);
            footerArrow.clearAnimation();
            footerArrow.startAnimation(flipUpAnimation);
            footerState = STATE_RELEASE;
        } else if (Math.abs(distance) < headerHeight + footerHeight) {
            if (footerState == STATE_RELEASE) {
                footerArrow.clearAnimation();
                footerArrow.startAnimation(flipDownAnimation);
            }
            footerText.setText(R.string.pull_to_refresh_footer_pull_label);
            footerState = STATE_PULL;
        }
    }

    private int moveHeader(int deltaY) {
        LayoutParams headerViewParams = (LayoutParams) headerView.getLayoutParams();
        // Only 30% of the finger movement is applied, which damps the pull: margin -150 with
        // deltaY 20 becomes -144.
        float topMargin = headerViewParams.topMargin + deltaY * 0.3f;
        // During a footer pull, a downward move stops once the header is back at its hidden
        // margin, so the header never shows.
        if (deltaY > 0 && pullMode == MODE_FOOTER && Math.abs(headerViewParams.topMargin) <= headerHeight) {
            return headerViewParams.topMargin;
        }
        // During a header pull, an upward move stops at the hidden margin, so the content is not
        // pushed above its resting place.
        if (deltaY < 0 && pullMode == MODE_HEADER && Math.abs(headerViewParams.topMargin) >= headerHeight) {
            return headerViewParams.topMargin;
        }
        headerViewParams.topMargin = (int) topMargin;
        headerView.setLayoutParams(headerViewParams);
        invalidate();
        return headerViewParams.topMargin;
    }

    private void onHeaderRefresh() {
        headerState = STATE_REFRESHING;
        // Margin 0 keeps the whole header in view during the refresh; the arrow image cleared here
        // is restored in onHeaderRefreshComplete.
        setHeaderTopMargin(0);
        headerArrow.setVisibility(View.GONE);
        headerArrow.clearAnimation();
        headerArrow.setImageDrawable(null);

        shieldView.startAnimation();

        if (null != headerRefreshListener) {
            headerRefreshListener.onHeaderRefresh(this);
        }
    }

    private void onFooterRefresh() {

        footerState = STATE_REFRESHING;
        // Keeps the header hidden and the content lifted by the footer's height, so the footer
        // stays visible with its progress bar.
        setHeaderTopMargin(-(headerHeight + footerHeight));
        footerArrow.setVisibility(View.GONE);
        footerArrow.clearAnimation();
        footerArrow.setImageDrawable(null);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
        if (null != footerRefreshListener) {
            footerRefreshListener.onFooterRefresh(this);
        }
    }

    private void setHeaderTopMargin(int topMargin) {
        Logger.logDebug(TAG, "" + topMargin);
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        Logger.logDebug(TAG + "params.topMargin", "" + params.topMargin);
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    public void onHeaderRefreshComplete() {
        // Does nothing unless the shield is full, the state a header refresh starts from; the
        // header text is then set again from getHeaderTextValue.
        if (shieldView.isFull()) {
            headerText.setText(getHeaderTextValue());
            shielding = false;
            setHeaderTopMargin(-headerHeight);
            headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);
            shieldView.reset();
            headerState = STATE_PULL;
        }
    }

    public void onRefreshComplete(CharSequence lastUpdated) {
        setLastUpdated(lastUpdated);
        onHeaderRefreshComplete();
    }

    public void onFooterRefreshComplete() {
        shielding = false;
        // Returning the margin to -headerHeight lets the content drop back and hides the footer.
        setHeaderTopMargin(-headerHeight);
        footerArrow.setVisibility(View.VISIBLE);
        footerArrow
                .setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
        footerText
                .setText(R.string.pull_to_refresh_footer_pull_label);
        footerProgress.setVisibility(View.GONE);
        footerState = STATE_PULL;
    }

    public void setLastUpdated(CharSequence lastUpdated) {
        // Null hides the last-updated line instead of showing empty text.
        if (lastUpdated != null) {
            lastUpdatedText.setVisibility(View.VISIBLE);
            lastUpdatedText.setText(lastUpdated);
        } else {
            lastUpdatedText.setVisibility(View.GONE);
        }
    }

    private int getHeaderTopMargin() {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        return params.topMargin;
    }

    public void setOnHeaderRefreshListener(
            OnHeaderRefreshListener headerRefreshListener) {
        this.headerRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(
            OnFooterRefreshListener footerRefreshListener) {
        this.footerRefreshListener = footerRefreshListener;
    }

    private String getHeaderTextValue() {

        RalraTraApplication app = RalraTraApplication.getInstance();
        InitDataResp data = app.getInitDataResp();
        String headerValue;
        // Without init data, a fixed string resource is used. Otherwise the refresh strings
        // rotate: with 3 strings and refreshIndex 4, index 1 is returned. Each such call advances
        // the shared index.
        if (data == null) {
            headerValue = getResources().getString(R.string.pull_to_refresh_pull_label);
        } else {
            ArrayList<String> tmpData = (ArrayList<String>) data.getData().getRefreshData();
            headerValue = tmpData.get(refreshIndex % tmpData.size());
            Logger.logDebug(TAG, headerValue);
            refreshIndex++;
        }
        return headerValue;
    }

    public void setIsHeaderRefresh(boolean refresh) {
        this.headerRefreshEnabled = refresh;
    }

    public void setIsFooterRefresh(boolean refresh) {
        this.footerRefreshEnabled = refresh;
    }

    public boolean isShielding() {
        return shielding;
    }

    public void setmHeaderViewBg(int resId) {
        headerView.setBackgroundResource(resId);
    }

    public void setShieldTextColor(int color) {
        headerText.setTextColor(color);
    }

    public void setShieldColor(int color) {
        shieldView.setShieldColor(color);
    }

    public void setShieldPointColor(int color) {
        shieldView.setWidthPointColor(color);
    }

    float touchStartY = 0;
}
