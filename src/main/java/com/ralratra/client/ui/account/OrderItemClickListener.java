/*
 * Opens the order detail screen for a tapped row in the product list, after recording the tap.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralratra.client.entities.P2pService;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final ProductListActivity activity;

	OrderItemClickListener(ProductListActivity productlistactivity) {
		activity = productlistactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// The item is cast to P2pService, and its order status string is the label sent with event
		// 280307.
		P2pService service = (P2pService) adapterview.getAdapter().getItem(i);
		EventTracker.trackEventById(activity, 280307, service.getFinOrderStatus());
		Bundle bundle = new Bundle();
		// The same adapter item goes into the bundle under the key "P2pService", and the detail
		// screen is started for a result with request code 1.
		bundle.putSerializable("P2pService", (P2pService) adapterview.getAdapter().getItem(i));
		ActivityNavigator.startActivityForResult(activity, OrderDetailActivity.class, bundle,
				1);
	}
}
