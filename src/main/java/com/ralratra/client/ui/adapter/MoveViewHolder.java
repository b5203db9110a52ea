/*
 * Keeps the six views of a move_item row, found once by bindViews after inflation, so
 * MoveAdapter.getView can rebind a recycled row without searching its view tree again; owner is
 * the adapter that created it.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;

class MoveViewHolder {
	final MoveAdapter owner;

	MoveViewHolder(MoveAdapter adapter) {
		owner = adapter;
	}

	TextView titleText;
	ImageView typeIcon;
	ImageView imageView;
	TextView timeText;
	TextView briefText;
	ImageView newIcon;

	public void bindViews(View view) {
		titleText = (TextView) view.findViewById(R.id.tv_move_title);
		typeIcon = (ImageView) view.findViewById(R.id.iv_move_type);
		imageView = (ImageView) view.findViewById(R.id.iv_move_image);
		timeText = (TextView) view.findViewById(R.id.tv_move_time);
		briefText = (TextView) view.findViewById(R.id.tv_move_brife);
		newIcon = (ImageView) view.findViewById(R.id.iv_move_new);
	}
}
