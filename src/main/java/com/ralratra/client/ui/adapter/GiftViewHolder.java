/*
 * Caches the icon, title, source and time views of one gift row, so GiftAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;

class GiftViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView sourceView;
	TextView timeView;

	final GiftAdapter adapter;

	GiftViewHolder(GiftAdapter adapter) {
		this.adapter = adapter;
	}

	public void bindViews(final View parent) {
		iconView = (ImageView) parent.findViewById(R.id.iv_gift);
		titleView = (TextView) parent.findViewById(R.id.tv_gift_title);
		sourceView = (TextView) parent.findViewById(R.id.tv_gift_where);
		timeView = (TextView) parent.findViewById(R.id.tv_gift_time);
	}

}
