/*
 * Handler that updates the coupon screen. Code 1234 shows the loaded coupons, 1235 swaps the list
 * for the empty view, and 1 inserts a newly added coupon that it reads from the session cache.
 */
package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.client.entities.Coupons;
import com.ralratra.common.util.ToastUtil;

class CouponsMessageHandler extends Handler {
	final CouponsActivity activity;

	CouponsMessageHandler(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1234:
			activity.showCoupons();
			break;
		case 1235:
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.couponsList.setVisibility(View.GONE);
			break;
		case 1:
			// 刷新列表
			Coupons ava_cou = (Coupons) activity.session.getCache().get("CouponsAdd");
			// This expects a Coupons object under "CouponsAdd"; if the entry is missing,
			// getAmount() throws on null.
			ToastUtil.showToast(activity, "恭喜获得" + ava_cou.getAmount() + "元优惠劵", ToastUtil.durationMillis);
			ava_cou.setNewsAdd(true);
			// 投资项目已有选中优惠券，新加优惠券默认选中
			if (CouponsActivity.bizType.equals("1") && ava_cou.getChecked()) {
				activity.session.sendCoupons(ava_cou);
				ava_cou.setSelect(true);
				// The new coupon is added at index 0 only after this loop, so clearing the
				// existing selections leaves it as the only selected coupon.
				for (Coupons coupon : activity.coupons) {
					coupon.setSelect(false);
				}
			}
			activity.coupons.add(0, ava_cou);
			// The coupon is cached as "selectCoupons" even when the bizType check above fails.
			activity.session.getCache().put("selectCoupons", ava_cou);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
