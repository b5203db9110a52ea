/*
 * Opens OrderDetailActivity for the tapped order through startActivityForResult with 1 as the
 * request code, after logging an event carrying the order's status. The P2pService is taken from
 * parent.getAdapter(), so positions match the adapter the list actually uses, and it is passed in
 * the bundle under "P2pService".
 */
package com.ralratra.client.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralratra.client.entities.P2pService;
import com.ralratra.client.ui.account.OrderDetailActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;

/**
 * 委托列表项的单击事件（跳转到委托详情）
 * 
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final AccountFragment fragment;

	OrderItemClickListener(AccountFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long arg3) {
            P2pService p2pService = (P2pService) parent.getAdapter().getItem(position);
			if (p2pService.getProductType() != null
					&& "1".equals(p2pService.getProductType())) {
            }
            EventTracker.trackEventById(fragment.context, 280307, p2pService.getFinOrderStatus());
			Bundle b = new Bundle();
			b.putSerializable("P2pService", (P2pService) parent.getAdapter()
					.getItem(position));
			ActivityNavigator.startActivityForResult(fragment.getActivity(),
					OrderDetailActivity.class, b, 1);
	}
}
