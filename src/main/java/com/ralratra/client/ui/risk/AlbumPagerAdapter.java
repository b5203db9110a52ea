/*
 * Supplies a single zoomable image page to an AlbumViewPager and deletes the file behind a page on
 * request. Each page view is inflated fresh, wired to the pager's moving and single-tap listeners,
 * and given a fixed drawable. removePage deletes the file, drops its path, forces the pager to
 * rebuild its pages and returns the new position text.
 */
package com.ralratra.client.ui.risk;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ralratra.client.R;

import java.util.List;

public class AlbumPagerAdapter extends PagerAdapter {

	final AlbumViewPager pager;
	private List<String> paths;

	public AlbumPagerAdapter(AlbumViewPager pager, List paths) {
		this.pager = pager;
		this.paths = paths;
	}

	public AlbumPagerAdapter(AlbumViewPager pager) {
		this.pager = pager;
	}

	@Override
	public int getCount() {
		// The page count is fixed at one, whatever the paths list holds.
		return 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = View.inflate(pager.getContext(), R.layout.risk_res_pager,
				null);

		container.addView(view);
		assert view != null;
		MatrixImageView imgView = (MatrixImageView) view
				.findViewById(R.id.image);
		// The pager's single-tap listener is read at this moment, so setOnSingleTapListener must
		// be called before pages are created for taps to reach it.
		imgView.setOnMovingListener(pager);
		imgView.setOnSingleTapListener(pager.singleTapListener);
		// Every page shows this drawable; the paths list does not choose the image.
		imgView.setImageResource(R.drawable.bg12343);

		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page instead
		// of keeping existing views.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public String removePage(int position) {
		String pageNum = null;
		// List.remove(Object) drops the first equal string, so with duplicate paths it can remove
		// an earlier entry than position. With current item 0 and two paths left the result is
		// "1/2", an emptied list yields "0/0", and a null entry returns null without deleting
		// anything.
		String path = paths.get(position);
		if (path != null) {
			FileOperateUtil.deleteFileSafely(path, pager.getContext());
			paths.remove(path);
			this.notifyDataSetChanged();
			if (paths.size() > 0)
				pageNum = (pager.getCurrentItem() + 1) + "/" + paths.size();
			else
				pageNum = "0/0";
		}
		return pageNum;
	}

}
