/*
 * Holds the time, title and content text views of a message row, found by bindViews in an inflated
 * view, plus the MessageAdapter that created the holder.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;

class MessageHolder {
	final MessageAdapter owner;

	MessageHolder(MessageAdapter adapter) {
		owner = adapter;
	}

	protected TextView timeView;
	protected TextView titleView;
	
	protected TextView contentView;
	
	
	public void bindViews(View view) {
		timeView = (TextView) view
				.findViewById(R.id.ms_time);
		titleView = (TextView) view.findViewById(R.id.ms_title);
		contentView = (TextView)view.findViewById(R.id.ms_content);
	}
}
