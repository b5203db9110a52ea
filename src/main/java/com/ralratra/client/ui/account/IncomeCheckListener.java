/*
 * On the view-finish callback, schedules message 3 on the order detail handler after 50 ms, but
 * only for an order whose status is 已结束 and whose income amount is not negative or zero.
 */
package com.ralratra.client.ui.account;

import android.os.Build;

import com.ralratra.client.entities.P2pService;
import com.ralratra.client.ui.view.ViewFinishCallback;

class IncomeCheckListener implements ViewFinishCallback {
	final OrderDetailActivity activity;
	final P2pService service;

	IncomeCheckListener(OrderDetailActivity activity, P2pService service) {
		this.activity = activity;
		this.service = service;
	}

	@Override
	public void checkIncomeStatus() {

		// Returns at once on API levels below 12, so nothing is scheduled there.
		if (Build.VERSION.SDK_INT < 12) {
			return;
		}

		if ("已结束".equals(service.getFinOrderStatus().trim())) {
			String incomeAmount = service.getIncomeAmount();
			if (incomeAmount == null) {
				incomeAmount = "0";
			}
			// A null amount is treated as "0". For example, "12.50" schedules the message, while
			// "-3.00", "0" and "0.00" do not.
			if (!incomeAmount.contains("-") && !incomeAmount.equals("0")
					&& !incomeAmount.equals("0.00")) {
				activity.handler.sendEmptyMessageDelayed(3, 50);
			}
		}
	}
}
