/*
 * Slides a view in a LinearLayout by stepping its bottom margin while changing its alpha. A view
 * visible at construction fades out and ends GONE. Any other view is made visible at once and
 * fades in.
 */
package com.ralratra.client.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class SlideAnimation extends Animation {
	private LinearLayout.LayoutParams layoutParams;
	private View view;

	private int startMargin;
	private int endMargin;
	private boolean wasVisible = false;
	private boolean finished = false;

	public SlideAnimation(View view, int duration) {
		setDuration(duration);
		this.view = view;
		this.layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		wasVisible = view.getVisibility() == View.VISIBLE;		
		startMargin = layoutParams.bottomMargin;
		// A zero margin targets minus the view's height, and any other margin targets 0. For
		// example, a 120 px view at margin 0 moves to -120, and at -120 moves back to 0.
		endMargin = (startMargin == 0) ? 0- view.getHeight() : 0;

		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime,Transformation t) {
		super.applyTransformation(interpolatedTime, t);
				
		if (interpolatedTime < 1.0f) {
			if(wasVisible){
				t.setAlpha(1f - interpolatedTime );
			}else{
				t.setAlpha(interpolatedTime );
			}
			
			layoutParams.bottomMargin = startMargin+ (int) ((endMargin - startMargin) * interpolatedTime);			
			view.requestLayout();
			
		} else if (!finished) {
			layoutParams.bottomMargin = endMargin;			
			view.requestLayout();
			if(wasVisible){
				view.setVisibility(View.GONE);
			}
			finished = true;
		} 
	}
}
