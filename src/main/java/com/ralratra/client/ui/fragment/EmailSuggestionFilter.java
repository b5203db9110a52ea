/*
 * A filter for EmailSuggestionAdapter that ignores the typed constraint and returns the adapter's
 * current suggestion list unchanged. Publishing refreshes the list when it has entries and
 * invalidates it when it is empty.
 */
package com.ralratra.client.ui.fragment;

import android.widget.Filter;

import java.util.ArrayList;

class EmailSuggestionFilter extends Filter {
	final EmailSuggestionAdapter adapter;

	EmailSuggestionFilter(EmailSuggestionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults result = new FilterResults();
		// A null list is replaced with an empty one so that its size can be read safely for the
		// count.
		if (adapter.suggestions == null) {
			adapter.suggestions = new ArrayList<String>();
		}
		result.values = adapter.suggestions;
		result.count = adapter.suggestions.size();
		return result;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}

}
