/*
 * Keeps a ScrollView from taking over a touch gesture once the finger moves mainly sideways, so a
 * child that swipes horizontally keeps receiving it. shouldIntercept follows the gesture from DOWN
 * and latches isDragging when it sees a sideways move. onInterceptTouchEvent passes the event to
 * ScrollView's own interception logic only while that latch is clear.
 */
package com.ralratra.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;
import com.ralratra.common.util.Logger;

/**
 * 处理包含删除按钮的ScrollView中，上下滑动事件只能调动ScrollView，而不能左右移动的问题。
 * 
 */
public class ScorllViewDelete extends ScrollView {

    private float touchSlop = 10.0f;
    private float lastX;
    private float lastY;
    private boolean isDragging = false;
    
	public ScorllViewDelete(Context context) {
		super(context);

	}
	 public ScorllViewDelete(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	    }

	    public ScorllViewDelete(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }
	    
	    /**
	     * Returning false leaves the event with the child. Otherwise ScrollView still decides, so
	     * true from shouldIntercept only means "may intercept".
	     */
	    @Override
	    public boolean onInterceptTouchEvent(MotionEvent ev) {
	        if (!shouldIntercept(ev)) {
	            return false;
	        }
	        return super.onInterceptTouchEvent(ev);
	    }
	    
	    private boolean shouldIntercept(MotionEvent ev) {
	        float x = ev.getX();
	        float y = ev.getY();
	        switch (ev.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	            	// The message carries the latch value left over from the previous gesture,
	            	// because it is cleared only afterwards.
	            	Logger.logDebug("test", "isIntercept  ACTION_DOWN  "+isDragging);
	                isDragging = false;
	                lastX = x;
	                lastY = y;
	                break;
	            case MotionEvent.ACTION_MOVE:
	            	Logger.logDebug("test", "isIntercept  ACTION_MOVE  "+isDragging);
	                // Once set, isDragging stays true for the rest of the gesture, so later
	                // vertical movement never hands control back to the ScrollView until the next
	                // DOWN, UP or CANCEL.
	                if (isDragging) {
	                    return false;
	                }
	                // Example: DOWN at (100, 200), then MOVE at (115, 205), gives dx 15 and dy 5.
	                // dx beats both dy and the 10-pixel slop, so interception stops.
	                float dx = Math.abs(lastX - x);
	                float dy = Math.abs(lastY - y);
	                // The last position is only set on DOWN, so dx and dy are distances from DOWN
	                // and a slow horizontal drag is still treated as horizontal.
	                // 横向滑动超过阈值时不再拦截，交给子控件处理
	                if (dx > dy && dx > touchSlop) {
	                    isDragging = true;
	                    return false;
	                }
	                break;
	            case MotionEvent.ACTION_CANCEL:
	            	Logger.logDebug("test", "isIntercept  ACTION_CANCEL  "+isDragging);
	                isDragging = false;
	                break;
	            case MotionEvent.ACTION_UP:
	            	Logger.logDebug("test", "isIntercept  ACTION_UP  "+isDragging);
	                isDragging = false;
	                break;
	        }
	        return true;
	    }

}
