/*
 * Binds a list of Move items into move_item rows: title, brief, a reformatted date range, a remote
 * picture loaded through the shared ImageLoader, and a status icon plus a new badge chosen from
 * isOver and isNew. Rows are recycled through a MoveViewHolder kept as the view's tag, so every
 * bind must reset each view it may change. setMoveNew changes one item and redraws the list.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.Move;
import com.ralratra.common.util.FormatUtils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class MoveAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private ArrayList<Move> moves;
	private ImageLoader imageLoader = null;
	private ImageLoaderConfiguration loaderConfig = null;
	private DisplayImageOptions imageOptions;
	private int hotTipResId;
	private int overTipResId;
	private Context context;
	
	/**
	 * initLoaders must run before the init call because it builds loaderConfig. The ImageLoader
	 * singleton is set up only once, so a later adapter's loaderConfig is ignored, while its
	 * imageOptions still apply to its own rows.
	 */
	public MoveAdapter(Context context,ArrayList<Move> moves){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.moves = moves;
		imageLoader = ImageLoader.getInstance();
		initLoaders();
		if (!imageLoader.isInited()) {
			imageLoader.init(loaderConfig);
		}
		overTipResId = R.drawable.move_right_tip_over;
		hotTipResId = R.drawable.move_right_tip_hot;
	}

	@Override
	public int getCount() {
		return moves.size();
	}

	@Override
	public Object getItem(int position) {
		return moves.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Move move = moves.get(position);
		MoveViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.move_item, null);
			holder = new MoveViewHolder(this);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MoveViewHolder) convertView.getTag();
		}
		
		holder.titleText.setText(move.getTitle().trim());
		holder.briefText.setText(move.getBrief().trim());
		
		// Both dates are converted from the dashed year-month-day pattern to a dotted one, then
		// joined with " - " into one range string.
		String reStartDate = FormatUtils.reformatDate(move.getStartDate(), "yyyy-MM-dd", "yyyy.MM.dd");
		String reEndDate = FormatUtils.reformatDate(move.getEndDate(), "yyyy-MM-dd", "yyyy.MM.dd");
		holder.timeText.setText(reStartDate + " - " + reEndDate);
		// The move whose id is "1" hides its date range. Every other row must set it visible
		// again, because a recycled row may have hidden it.
		if ("1".equals(move.getId())) {
			holder.timeText.setVisibility(View.GONE);
		} else {
			holder.timeText.setVisibility(View.VISIBLE);
		}
		imageLoader.displayImage(move.getPicUrl(), holder.imageView, imageOptions);
		// An isOver of null, or anything but "1" or "0", shows no status icon and no new badge.
		holder.typeIcon.setImageDrawable(null);
		holder.newIcon.setVisibility(View.GONE);
		if(move.getIsOver() != null){
			if("1".equals(move.getIsOver())){
				holder.typeIcon.setImageResource(overTipResId);
				holder.newIcon.setVisibility(View.GONE);
			}else if("0".equals(move.getIsOver())){
				holder.typeIcon.setImageResource(hotTipResId);
				if(move.isNew()){
					holder.newIcon.setVisibility(View.VISIBLE);
				}else{
					holder.newIcon.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Changes only the isNew flag of the item at position, then calls notifyDataSetChanged so
	 * getView redraws the badge. position must be inside the list.
	 */
	public void setMoveNew(int position,boolean isNew){
		moves.get(position).setNew(isNew);
		notifyDataSetChanged();
	}
	
	/**
	 * Shows a stub drawable until the picture loads and caches pictures in memory and on disk. The
	 * loader configuration uses three threads, keeps one size per image in memory and uses a
	 * weak-reference memory cache.
	 */
	private void initLoaders() {

		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.community_bag).cacheInMemory(true)
				.cacheOnDisc(true).build();
		loaderConfig = new ImageLoaderConfiguration.Builder(context)
		.threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
		.memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
	}
}
