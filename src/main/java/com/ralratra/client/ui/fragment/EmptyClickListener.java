/*
 * Retry action for the product list. It hides the progress bar, clears the static listLoaded flag
 * that ServiceFetchTask.onPreExecute checks, then fetches again.
 */
package com.ralratra.client.ui.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final ProductListFragment fragment;
	
	EmptyClickListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.progressBar.setVisibility(View.GONE);
		ProductListFragment.listLoaded = false;
		fragment.fetchServiceList();
	}

}
