/*
 * Gives a ListView the same sideways-swipe handling as ScorllViewDelete and restores item clicks
 * that a child swallowed. dispatchTouchEvent runs the normal dispatch first. On an UP that nothing
 * consumed, it calls performItemClick for the item under the finger. A static flag, delShow, is
 * shared by every instance and cleared by each constructor.
 */
package com.ralratra.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 处理包含删除按钮的ScrollView中，上下滑动事件只能调动ScrollView，而不能左右移动的问题。
 * 同时兼容解决listview的item点击事件无效的问题。
 * 
 */
public class ScrollListviewDelete extends ListView {

    private float touchSlop = 10.0f;
    private float lastX;
    private float lastY;
    private boolean isDragging = false;
    /**
     * Static, so one value is shared by all instances, and constructing any instance sets it back
     * to false.
     */
    private static boolean delShow; //控制当前是否有删除菜单显示
    
	public ScrollListviewDelete(Context context) {
		super(context);
		setDelShow(false);
	}
	 public ScrollListviewDelete(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        setDelShow(false);
	 }

	 public ScrollListviewDelete(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        setDelShow(false);
	 }
	    
	    @Override
	    public boolean onInterceptTouchEvent(MotionEvent ev) {
	        if (!shouldIntercept(ev)) {
	            return false;
	        }
	        return super.onInterceptTouchEvent(ev);
	    }
	    
	    @Override
	    public boolean dispatchTouchEvent(MotionEvent ev) {
	    	
	    	// Dispatch runs first so children get the chance to consume the event, and its result
	    	// decides whether the manual click below is needed.
	    	boolean result = super.dispatchTouchEvent(ev);
	    	if(ev.getAction() == MotionEvent.ACTION_UP) {    		
		        if(!result) {
		        	//如果listview里面的子控件拦截了事件就不派发，导致 listview的item点击事件无响应
		        	//这里需要手动再去派发点击事件
		            int position = pointToPosition((int) ev.getX(),(int) ev.getY());		         
		            // pointToPosition gives an adapter position, while getChildAt takes an index
		            // among visible children, hence the subtraction; for example, position 12 with
		            // first visible 9 is child 3. A miss returns INVALID_POSITION, the index goes
		            // negative and getChildAt returns null, so no click fires.
		            View view = getChildAt(position - getFirstVisiblePosition());//在listview里面找到点击的view
		            if (view != null) {
		                super.performItemClick(view, position, view.getId());//触发点击事件
		            }
		        }
	    	}
	    	return result;
                   
	    }
	    
	    @Override
	    public boolean performClick() {
	    	return super.performClick();
	    }
	    
	    @Override
	    public boolean performLongClick() {
	    	return super.performLongClick();
	    }
	    
	    @Override
	    public boolean performItemClick(View view, int position, long id) {
	    	return super.performItemClick(view, position, id);
	    }    
	    
	    private boolean shouldIntercept(MotionEvent ev) {
	        float x = ev.getX();
	        float y = ev.getY();
	        switch (ev.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	                isDragging = false;
	                lastX = x;
	                lastY = y;
	                break;
	            case MotionEvent.ACTION_MOVE:
	                if (isDragging) {
	                    return false;
	                }
	                // lastX and lastY are overwritten on every MOVE, so dx and dy measure only the
	                // step since the previous event, and the 10-pixel slop has to be crossed
	                // within a single step.
	                float dx = Math.abs(lastX - x);
	                float dy = Math.abs(lastY - y);
	                lastX = x;
	                lastY = y;
	                // 横向滑动超过阈值时不再拦截，交给子控件处理
	                if (dx > dy && dx > touchSlop) {
	                    isDragging = true;
	                    return false;
	                }
	                break;
	            case MotionEvent.ACTION_CANCEL:
	                isDragging = false;
	                break;
	            case MotionEvent.ACTION_UP:
	                isDragging = false;
	                break;
	        }
	        return true;
	    }
		public static boolean isDelShow() {
			return delShow;
		}
		public static void setDelShow(boolean delShow) {
			ScrollListviewDelete.delShow = delShow;
		}	

}
