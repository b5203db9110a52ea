/*
 * List adapter that shows each Luck record as a row with its award description and lottery date.
 * Rows are inflated once and reused through a LotteryRecordHolder stored in the view's tag, so
 * only the two text values are set on each bind.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.Luck;

import java.util.List;

public class LotteryRecordAdapter extends BaseAdapter {

	private List<Luck> lucks;
	private LayoutInflater inflater;
	private Context context;
	
	public LotteryRecordAdapter(Context context,List<Luck> lucks) {
		this.lucks = lucks;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Replaces the backing list without notifying the ListView, so notifyDataSetChanged is needed
	 * for the change to show.
	 */
	public void setLucks(List<Luck> lucks) {
		this.lucks = lucks;
	}
	
	@Override
	public int getCount() {
		return lucks.size();
	}

	@Override
	public Object getItem(int position) {
		return lucks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LotteryRecordHolder holdler = null;
		// A fresh row is inflated only when no recycled view is passed in; recycled views carry
		// their holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lottery_record_list_item, null);
			holdler = new LotteryRecordHolder(this);
			holdler.prizeName = (TextView) convertView.findViewById(R.id.tv_prizedrawname);
			holdler.lotteryDate = (TextView) convertView.findViewById(R.id.tv_lottery_date);
			convertView.setTag(holdler);
		} else {
			holdler = (LotteryRecordHolder) convertView.getTag();
		}
		Luck luck = lucks.get(position);
		holdler.prizeName.setText(luck.awardDesc);
		holdler.lotteryDate.setText(luck.lotteryDate);
		return convertView;
	}
}
