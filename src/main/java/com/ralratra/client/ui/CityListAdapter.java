/*
 * Feeds a list view with city entries, each a SparseArray of which only the first key and first
 * value are used. A row is inflated only when no recycled view is passed in, and its TextView is
 * kept as the row's tag, so reused rows skip findViewById.
 */
package com.ralratra.client.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralratra.client.R;

import java.util.ArrayList;

class CityListAdapter extends BaseAdapter {
	final CityActivity activity;
	private Context context;
	private LayoutInflater inflater;

	public CityListAdapter(CityActivity activity, Context context, ArrayList cities) {
		this.activity = activity;
		this.context = context;
		this.cities = cities;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private ArrayList<SparseArray<String>> cities;

	public void updateCities(ArrayList<SparseArray<String>> cities) {
		// A null list is ignored and the current one is kept, with no refresh.
		if (cities != null) {
			this.cities = cities;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView textView;
		if (view == null) {
			view = inflater.inflate(R.layout.city_list_item, parent, false);

			textView = (TextView) view.findViewById(R.id.city_item_textView);
			view.setTag(textView);

		} else {
			textView = (TextView) view.getTag();
		}

		SparseArray<String> item = cities.get(position);
		// The TextView's own tag is set to the entry's first key, while the row view's tag keeps
		// holding the TextView itself.
		textView.setTag(item.keyAt(0));
		textView.setText(item.valueAt(0));
		return view;
	}

}
