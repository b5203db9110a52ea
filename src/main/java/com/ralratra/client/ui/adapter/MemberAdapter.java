/*
 * List adapter for Member offers. Each row shows the picture (loaded through the shared Universal
 * Image Loader), the title, the activity date range, the remaining count and a status label. Only
 * rows whose status and isOver are both "0" get a clickable "free claim" label, whose tag holds
 * the member id. All rows share one MemberClickListener, which reads memberId, context and handler
 * back from this adapter. Rows are recycled through MemberViewHolder.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.Member;
import com.ralratra.common.util.FormatUtils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends BaseAdapter {

	private List<Member> members;
	private LayoutInflater inflater;
	Context context;
	Handler handler;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = null;
	private ImageLoaderConfiguration config = null;
	String memberId;
	/**
	 * One listener instance serves every row and tells rows apart by the member id stored in the
	 * clicked view's tag.
	 */
	private View.OnClickListener clickListener = new MemberClickListener(this);

	public MemberAdapter(Context context, ArrayList<Member> infos, Handler loginHandler, String memberId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.members = infos;
		this.handler = loginHandler;
		this.memberId = memberId;
		imageLoader = ImageLoader.getInstance();
		initImageOptions();
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}
	}

	private void initImageOptions() {
		// The stub image shows while a picture loads, and pictures are cached both in memory and
		// on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.member_and).cacheInMemory(true).cacheOnDisc(true).build();

		config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.member_item, null);
			holder = new MemberViewHolder(this);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		Member member = members.get(position);
		holder.title.setText(member.getTitle());
		// Start and end dates are converted from yyyy-MM-dd to the dotted yyyy.MM.dd form and
		// joined with a dash.
		holder.time.setText("活动时间:" + FormatUtils.reformatDate(member.getStartDate(), "yyyy-MM-dd", "yyyy.MM.dd") + " - " + FormatUtils.reformatDate(member.getEndDate(), "yyyy-MM-dd", "yyyy.MM.dd"));
		imageLoader.displayImage(member.getPicUrl(), holder.picture, options);
		// A warn status of "1" renders the remaining count in red through HTML markup; any other
		// value shows it as plain text.
		if ("1".equals(member.getWarnStatus())) {
			holder.remain.setText(Html.fromHtml("剩余数量:<font color='#d72839'>" + member.getRemain() + "</font>"));
		} else {
			holder.remain.setText("剩余数量:" + member.getRemain());
		}
		// Clears the listener, clickability and tag first, because a recycled row may still hold
		// another member's claim state.
		holder.type.setOnClickListener(null);
		holder.type.setClickable(false);
		holder.type.setTag(null);
		// Status "0" with isOver "0" makes the label claimable, and status "0" with any other
		// isOver shows the ended text. Status "1" shows the label as already claimed.
		if (("0").equals(member.getStatus())) {
			if ("0".equals(member.getIsOver())) {
				holder.type.setText("免费领取");
				holder.type.setTextColor(context.getResources().getColor(R.color.new_color_5));
				holder.type.setTag(member.getId());
				holder.type.setOnClickListener(clickListener);
			} else {
				holder.type.setTextColor(context.getResources().getColor(R.color.new_color_3));
				holder.type.setText("活动结束");
			}
		} else if (("1").equals(member.getStatus())) {
			holder.type.setTextColor(context.getResources().getColor(R.color.new_color_3));
			holder.type.setText("已领取");
		}
		return convertView;
	}

}
