/*
 * List adapter for gift rows. Each row shows a title, source and validity text, with "---" for
 * empty values, and an icon loaded through the shared ImageLoader. Rows are recycled: a
 * GiftViewHolder is created and stored in the row's tag only when a new row is inflated, and
 * reused rows get their holder back from that tag. The constructor sets up the display options and
 * initializes the loader only if no other caller has done so.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.Gift;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Gift> gifts;

	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = null;
	private ImageLoaderConfiguration loaderConfig = null;

	public GiftAdapter(Context context, List<Gift> data) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The list is kept by reference and must not be null, because getCount and getView index
		// it directly.
		this.gifts = data;
		imageLoader = ImageLoader.getInstance();
		initLoaders();
		// ImageLoader is one shared instance. This config is applied only if nothing has
		// initialized it yet.
		if (!imageLoader.isInited()) {
			imageLoader.init(loaderConfig);
		}
	}

	private void initLoaders() {
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.member_and).cacheInMemory(true)
				.cacheOnDisc(true).build();
		loaderConfig = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Gift gift = gifts.get(position);
		GiftViewHolder holder = null;
		// A new row is inflated and gets a holder only when there is no view to recycle. Otherwise
		// the holder stored in the tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gift_item, null);
			holder = new GiftViewHolder(this);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}

		holder.titleView
				.setText(!TextUtils.isEmpty(gift.getTitle()) ? gift.getTitle()
						: "---");

		holder.sourceView.setText("获取来源: "
				+ (!TextUtils.isEmpty(gift.getResource()) ? gift.getResource()
						: "---"));

		holder.timeView.setText("有效时间: "
				+ (!TextUtils.isEmpty(gift.getDaylimit()) ? gift.getDaylimit()
						: "---"));

		// Called on every bind, so a recycled row gets the current gift's icon. The member_and
		// stub shows while it loads.
		imageLoader.displayImage(gift.getPicUrl(), holder.iconView,
				displayOptions);

		return convertView;
	}

}
