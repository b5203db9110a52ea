package com.ralratra.client.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralratra.client.R;

import java.util.List;

/**
 * 引导页适配器：最后一页的“立即体验”按钮离开引导页
 */
public class GuidePagerAdapter extends PagerAdapter {

	private final List<View> pages;
	final Activity activity;

	public GuidePagerAdapter(List<View> pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		if (position == pages.size() - 1) {
			page.findViewById(R.id.btn_guide_enter).setOnClickListener(new GuideBackClickListener(this));
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}
}
