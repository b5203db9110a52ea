package com.ralratra.client.ui.more;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralratra.client.R;

/**
 * 安全保障页适配器
 *
 */
class SecurityPagerAdapter extends PagerAdapter {
	/**
	 * postText is the most recently instantiated page's; postLayout is page 1's, the only page
	 * that shows the post, and stays null until page 1 is built.
	 */
	private TextView postText;
	LinearLayout postLayout; 
	final SecurityActivity securityActivity;
	
	SecurityPagerAdapter(SecurityActivity securityActivity) {
		this.securityActivity = securityActivity;
	}
	
	@Override
	public int getCount() {
		// One page per entry in imageIds.
		return securityActivity.imageIds.length;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(
				securityActivity).inflate(R.layout.more_security_image_1,
				null);

		ImageView image = (ImageView) view
				.findViewById(R.id.iv_security);
		if (position == 1) {
			postLayout = (LinearLayout) view
					.findViewById(R.id.ll_security_post);
		}

		postText = (TextView) view.findViewById(R.id.tv_risk_post);
		postText.setOnClickListener(new SecurityPostClickListener(this));

		image.setImageResource(securityActivity.imageIds[position]);
		container.addView(view);
		return view;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}
	
	/**
	 * Shows or hides page 1's post; before page 1 is built there is none to change.
	 */
	public void setPostVisible(boolean isVisible) {
		if (postLayout == null) {
			return;
		}
		if (isVisible) {
			postLayout.setVisibility(View.VISIBLE);
		} else {
			postLayout.setVisibility(View.GONE);
		}
	}
}
