/*
 * Backs the username AutoCompleteTextView with a plain list of suggestion strings that
 * EmailSuffixWatcher fills. Each row is a TextView showing one string, and getFilter returns a
 * single EmailSuggestionFilter that it creates lazily.
 */
package com.ralratra.client.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class EmailSuggestionAdapter extends BaseAdapter implements Filterable {
	final LoginFragment fragment;
	/**
	 * Package-visible so that EmailSuffixWatcher and EmailSuggestionFilter can change it directly.
	 * getCount and getItem treat null as an empty list.
	 */
	List<String> suggestions;
	private EmailSuggestionFilter filter;
	private Context context;

	public EmailSuggestionAdapter(LoginFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		this.suggestions = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return suggestions == null ? 0 : suggestions.size();
	}

	@Override
	public Object getItem(int position) {
		return suggestions == null ? null : suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		// Styling is applied only when a new row is created. A recycled convertView keeps the look
		// it got then and only has its text replaced.
		if(convertView==null){
			view = new TextView(context);
			view.setTextColor(Color.BLACK);
			view.setTextSize(20);
			view.setPadding(0, 5, 0, 5);
			view.setGravity(Gravity.RIGHT);
		}else{
			view = (TextView) convertView;
		}
		view.setText(suggestions.get(position));
		return view;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new EmailSuggestionFilter(this);
		}
		return filter;
	}
}
