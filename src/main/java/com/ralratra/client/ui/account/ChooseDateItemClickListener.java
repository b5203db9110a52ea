/*
 * List item handler that finds the tapped ChooseItem through the adapter position and passes it to
 * the activity's confirmRenew step.
 */
package com.ralratra.client.ui.account;

import android.view.View;
import android.widget.AdapterView;

import com.ralratra.client.entities.ChooseItem;

class ChooseDateItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseDateActivity activity;

	ChooseDateItemClickListener(ChooseDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the adapter holds ChooseItem objects; any other type throws
		// ClassCastException here.
		ChooseItem item = (ChooseItem) parent.getAdapter().getItem(position);
		activity.confirmRenew(item);
	}
}
