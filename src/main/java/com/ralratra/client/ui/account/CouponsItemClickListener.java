/*
 * Handles taps on the coupon list. Row 0 logs an event and opens a CouponsDialog that cannot be
 * cancelled and is wired to the activity's handler; every other row stands for a coupon, offset by
 * one.
 */
package com.ralratra.client.ui.account;

import android.view.View;
import android.widget.AdapterView;

import com.ralratra.client.ui.dialog.CouponsDialog;
import com.ralratra.common.util.EventTracker;

class CouponsItemClickListener implements AdapterView.OnItemClickListener {
	final CouponsActivity activity;

	CouponsItemClickListener(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			EventTracker.trackEventById(activity, 301307, "");
			CouponsDialog couponsDialog = new CouponsDialog(activity, activity.handler);
			couponsDialog.setCancelable(false);
			couponsDialog.show();
		} else {
			// Row n maps to coupons.get(n - 1), so row 3 is coupon 2. A coupon is selected only
			// when bizType is "1" and the coupon is usable; otherwise the tap does nothing.
			if (CouponsActivity.bizType.equals("1") && activity.coupons.get(position - 1).isUseable()) {
				// The coupon is cached as "selectCoupons" and sent to the session before the
				// activity finishes.
				activity.session.getCache().put("selectCoupons", activity.coupons.get(position - 1));
				activity.session.sendCoupons(activity.coupons.get(position - 1));
				activity.finish();
			}
		}
	}
}
