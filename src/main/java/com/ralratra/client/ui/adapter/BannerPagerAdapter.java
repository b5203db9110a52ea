/*
 * ViewPager adapter that shows one page per CarouseListInfo in the list it was given. Each banner
 * image is loaded by URL through the shared Universal Image Loader, and a BannerClickListener is
 * attached to it. The placeholder for stub, empty and failed images cycles through four bundled
 * drawables by page position. The loader is initialized with this adapter's configuration only if
 * nothing has initialized it yet.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralratra.client.R;
import com.ralratra.client.entities.CarouseListInfo;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private static final String TYPE_WEB = "0";// 链接类型是网页
	private static final String TYPE_PAGE = "1";// 链接类型是界面
	private List<CarouseListInfo> banner;
	Context context;
	private ImageLoader imageLoader = null;
	private ImageLoaderConfiguration config = null;

	/**
	 * Placeholder drawables, picked by position modulo 4: position 4 reuses the first entry and
	 * position 5 the second.
	 */
	private int[] imageRes = { R.drawable.home_banner_1, R.drawable.home_banner_2, R.drawable.home_banner_3, R.drawable.home_banner_4 };

	public BannerPagerAdapter(Context context, List<CarouseListInfo> banner) {
		this.context = context;
		this.banner = banner;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();

		// Builds both the options and the config before the init check below, since init needs
		// config to be non-null.
		initImageOptions(imageRes[0]);
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}
	}

	private void initImageOptions(int resId) {
		options = new DisplayImageOptions.Builder().showStubImage(resId).showImageForEmptyUri(resId).showImageOnFail(resId).cacheInMemory(true).cacheOnDisc(true).build();

		config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
	}

	@Override
	public int getCount() {
		return banner.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are identified by their root view, which instantiateItem returns as the key
		// object.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {

		// Rebuilds the options with this page's placeholder each time a page is created, e.g.
		// position 6 gives imageRes[2]. The config is rebuilt too, but it is only passed to the
		// loader from the constructor.
		initImageOptions(imageRes[position % imageRes.length]);
		final View scrollView = inflater.inflate(R.layout.item_pager_image, view, false);
		ImageView imageView = (ImageView) scrollView.findViewById(R.id.image);
		final CarouseListInfo carouseList_ = banner.get(position);
		String memberPicUrl = carouseList_.getPic_url();
		imageLoader.displayImage(memberPicUrl, imageView, options);
		imageView.setOnClickListener(new BannerClickListener(this, carouseList_));

		((ViewPager) view).addView(scrollView, 0);
		return scrollView;
	}

}
