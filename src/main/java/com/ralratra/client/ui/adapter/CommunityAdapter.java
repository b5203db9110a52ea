/*
 * Lists Community posts with a title, a date, an optional brief, an optional remote image and a
 * type icon. The constructor builds display options and a loader configuration, then initializes
 * the shared ImageLoader singleton only if no earlier caller has done so. getView binds each row
 * through a CommunityHolder cached in the view tag and asks the loader to fetch the picture into
 * the row's image view.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.Community;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Community> communities = new ArrayList<Community>();
    private ImageLoader imageLoader = null;
    private ImageLoaderConfiguration imageLoaderConfig = null;
    private DisplayImageOptions imageOptions;

    public CommunityAdapter(Context context, List<Community> communities) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.communities = communities;
        imageLoader = ImageLoader.getInstance();
        // initImageLoader must run before init because it is what builds imageLoaderConfig. If the
        // singleton is already initialized, this configuration is built but not applied, while
        // imageOptions is still passed to every displayImage call.
        initImageLoader();
        if (!imageLoader.isInited()) {
            imageLoader.init(imageLoaderConfig);
        }
    }

    private void initImageLoader() {
        // Per-image options: a stub drawable shows while loading, and loaded images are cached in
        // memory and on disc.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.community_bag)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // Loader-wide settings: three worker threads, a single cached size per image in memory,
        // and weakly referenced memory cache entries.
        imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
    }

    @Override
    public int getCount() {
        return communities.size();
    }

    @Override
    public Object getItem(int position) {
        return communities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.community_item, null);
            holder = new CommunityHolder(this);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommunityHolder) convertView.getTag();
        }
        Community item = communities.get(position);
        holder.titleView.setText(item.getTitle());
        holder.timeView.setText(item.getDate());
        // Both visibility branches are set on every bind because a recycled row may still be
        // hidden from an earlier item; isEmpty also treats a null brief or URL as empty.
        if (TextUtils.isEmpty(item.getBrief())) {
            holder.briefView.setVisibility(View.GONE);
        } else {
            holder.briefView.setVisibility(View.VISIBLE);
            holder.briefView.setText(item.getBrief());
        }
        if (TextUtils.isEmpty(item.getPicUrl())) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(item.getPicUrl(), holder.imageView, imageOptions);
        }
        // Putting the literal first keeps a null type from throwing; a null or any unmatched type
        // falls through to the generic icon.
        if ("漫画".equals(item.getType())) {
            holder.typeIcon.setImageResource(R.drawable.community_cartoon);
        } else if ("文章".equals(item.getType())) {
            holder.typeIcon.setImageResource(R.drawable.community_article);
        } else {
            holder.typeIcon.setImageResource(R.drawable.community_other);
        }
        return convertView;
    }
}
