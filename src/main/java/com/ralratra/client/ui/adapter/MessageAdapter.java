/*
 * List adapter for Message rows showing title, release time and content. Read state drives the
 * styling: an isRead value of "0" gets darker title and time text plus a red dot left of the
 * title, and any other value gets lighter colors and no dot. Rows are recycled through a
 * MessageHolder kept in the view tag.
 */
package com.ralratra.client.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.Message;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private List<Message> messages;
	private LayoutInflater inflater;
	private Context context;

	public MessageAdapter(Context context, List<Message> messages) {
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Swaps the list without notifying the view; notifyDataSetChanged is needed afterward.
	 */
	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent is why InflateParams is suppressed; the layout params
			// on the XML root are not applied.
			convertView = inflater.inflate(R.layout.msg_item, null);
			holder = new MessageHolder(this);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		Message message = messages.get(position);
		// Both branches set every styled property, so a recycled row never keeps the previous
		// message's read styling.
		if ("0".equals(message.getIsRead())) {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.new_color_1));
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msg_red_point, 0, 0, 0);
			holder.timeView.setTextColor(context.getResources().getColor(R.color.new_color_1));
			holder.contentView.setTextColor(context.getResources().getColor(R.color.new_color_3));
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.new_color_3));
			// Passing all zeros removes the dot drawable left by an unread row.
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.timeView.setTextColor(context.getResources().getColor(R.color.new_color_3));
			holder.contentView.setTextColor(context.getResources().getColor(R.color.new_color_4));
		}
		holder.titleView.setText(message.getTitle());
		holder.timeView.setText(message.getReleaseTimeShowForm());
		holder.contentView.setText(message.getContent());
		return convertView;
	}
}
