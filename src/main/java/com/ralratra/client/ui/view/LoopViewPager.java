/*
 * Lets the pages of a caller's adapter scroll round in both directions. setAdapter hides that
 * adapter inside a LoopPagerAdapter, and the item methods convert between the real page index the
 * caller sees and the position the base class uses, through toVirtualPosition and toRealPosition.
 * The base class's page-change slot goes to an internal listener in the constructors, so listeners
 * from callers are only stored. Touch handling claims horizontal drags from the parent and reports
 * them through isSwiping.
 */
package com.ralratra.client.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager that wraps given {@link com.ralratra.client.ui.view.LoopPagerAdapter}
 * and provides 'circular' scrolling (continuously in both directions).
 */
public class LoopViewPager extends ViewPager {
    /**
     * True from the first move whose horizontal offset from the down point beats the vertical one,
     * until up or cancel; public so other code can read it.
     */
    public boolean isSwiping = false;
    LoopPagerAdapter adapterWrapper;
    ViewPager.OnPageChangeListener userPageChangeListener;

    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();

    private static final boolean DEBUG = false;
    /**
     * Kept here so a value set before setAdapter is still applied to the wrapper created there.
     */
    private boolean boundaryCaching = false;
    private ViewPager.OnPageChangeListener internalPageListener = new LoopPageChangeListener(this);
    private GestureDetector gestureDetector;

    /**
     * helper function, which gets 'previous' position according to loop view logic
     */
    public static int previousIndex(int position, int count) {
        // Steps back one and wraps round: position 0 with count 5 gives -1 + 5 = 4, and 7 with
        // count 5 gives 6 % 5 = 1.
        position -= 1;
        if (position < 0) {
            position += count;
        } else {
            position %= count;
        }

        return position;
    }

    /* constructors */

    public LoopViewPager(Context context) {
        super(context);
        registerInternalListener();
        this.gestureDetector = new GestureDetector(context, new LoopGestureListener(this));
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerInternalListener();
        this.gestureDetector = new GestureDetector(context, new LoopGestureListener(this));
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (adapterWrapper != null) {
            adapterWrapper.setBoundaryCaching(flag);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        adapterWrapper = new LoopPagerAdapter(adapter);
        adapterWrapper.setBoundaryCaching(boundaryCaching);
        super.setAdapter(adapterWrapper);
        // Starts on real page 0, converted to its virtual position by the overridden
        // setCurrentItem, without animation.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Callers get back the adapter they passed in, not the wrapper, or null before any adapter
        // is set.
        return adapterWrapper != null ? adapterWrapper.getRealAdapter() : adapterWrapper;
    }

    @Override
    public int getCurrentItem() {
        return adapterWrapper != null ? adapterWrapper.toRealPosition(
                super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // adapterWrapper is dereferenced here, so this must only run after setAdapter.
        int realItem = adapterWrapper.toVirtualPosition(item);
        super.setCurrentItem(realItem, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real indices, so asking for the page already shown does nothing.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Only stored; the base class keeps the internal listener.
        userPageChangeListener = listener;
    }

    private void registerInternalListener() {
        // Calls the super setter because this class's own override only stores the listener.
        super.setOnPageChangeListener(internalPageListener);
    }

    // 触摸事件决定父容器是否获取事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xOffset = currentPoint.x - downPoint.x;
                float yOffset = currentPoint.y - downPoint.y;
                // Horizontal means farther along x than y: down at (100,100) and now at (130,110)
                // gives 30 against 10, so the parent may not intercept the rest of the gesture.
                if (Math.abs(xOffset) > Math.abs(yOffset)) {
                    isSwiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isSwiping = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
